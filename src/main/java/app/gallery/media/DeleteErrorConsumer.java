/*
 * Handles a failed delete. It logs the exception and its message under the gallery tag, then posts
 * a ShowDeleteErrorRunnable to the anchor view so the toast runs on the main thread, whatever
 * thread reported the failure.
 */
package app.gallery.media;

import android.util.Log;
import android.view.View;

import com.elvetor.heightofobject.photomonkey.GalleryFragment;

import java.util.Objects;
import java.util.function.Consumer;

public final class DeleteErrorConsumer implements Consumer {

    public final GalleryFragment galleryFragment;
    public final View anchorView;

    public DeleteErrorConsumer(GalleryFragment galleryFragment, View anchorView) {
        this.galleryFragment = galleryFragment;
        this.anchorView = anchorView;
    }

    @Override
    public final void accept(Object t) {
        GalleryFragment galleryFragment = this.galleryFragment;
        View anchorView = this.anchorView;
        // The argument must be an Exception; any other type throws ClassCastException here.
        Exception exception = (Exception) t;

        Objects.requireNonNull(galleryFragment);
        Log.e(GalleryFragment.TAG, String.format("Unable to delete photo. %s", new Object[]{exception.getMessage()}), exception);
        anchorView.post(new ShowDeleteErrorRunnable(galleryFragment, exception));
    }
}
