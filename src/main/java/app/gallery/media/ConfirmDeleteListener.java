/*
 * Dialog button handler that deletes the stored Uri through the deleter. It then passes the Uri to
 * onSuccess or, when the deleter throws DeleteException, passes that exception to onFailure.
 * Either callback may be null and is then skipped. Any other exception from the deleter passes up
 * to the dialog.
 */
package app.gallery.media;

import android.content.DialogInterface;
import android.net.Uri;

import java.util.function.Consumer;

public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final MediaDeleter deleter;
    public final Uri uri;
    public final Consumer onSuccess;
    public final Consumer onFailure;

    public ConfirmDeleteListener(MediaDeleter deleter, Uri uri, Consumer onSuccess, Consumer onFailure) {
        this.deleter = deleter;
        this.uri = uri;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        MediaDeleter mediaDeleter = this.deleter;
        Uri uri = this.uri;
        Consumer onSuccess = this.onSuccess;
        Consumer onFailure = this.onFailure;
        try {
            mediaDeleter.delete(uri);
            if (onSuccess != null) {
                onSuccess.accept(uri);
            }
        } catch (MediaDeleter.DeleteException e) {
            if (onFailure != null) {
                onFailure.accept(e);
            }
        }
    }
}
