/*
 * Dialog button handler that hands the stored Uri to the stored consumer, whichever button was
 * pressed, and does nothing when the consumer is null.
 */
package app.gallery.media;

import android.content.DialogInterface;
import android.net.Uri;

import java.util.function.Consumer;

public final class CallbackClickListener implements DialogInterface.OnClickListener {
    public final Consumer callback;
    public final Uri uri;

    public CallbackClickListener(Consumer consumer, Uri uri) {
        this.callback = consumer;
        this.uri = uri;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        Consumer consumer = this.callback;
        Uri uri = this.uri;
        if (consumer != null) {
            consumer.accept(uri);
        }
    }
}
