/*
 * Stateless shared consumer that ignores its argument and only logs the cancelled delete under the
 * gallery log tag.
 */
package app.gallery.media;

import android.util.Log;

import com.elvetor.heightofobject.photomonkey.GalleryFragment;

import java.util.function.Consumer;

public final class DeleteCancelConsumer implements Consumer {
    public static final DeleteCancelConsumer INSTANCE = new DeleteCancelConsumer();

    public final void accept(Object obj) {
        Log.i(GalleryFragment.TAG, "User cancelled media delete operation.");
    }
}
