/*
 * Toasts a share failure with the exception's message, using duration 0, the value of
 * Toast.LENGTH_SHORT.
 */
package app.gallery.media;

import android.widget.Toast;

import com.elvetor.heightofobject.photomonkey.GalleryFragment;

public final class ShowShareErrorRunnable implements Runnable {

    public final GalleryFragment galleryFragment;
    public final Exception exception;

    public ShowShareErrorRunnable(GalleryFragment galleryFragment, Exception exception) {
        this.galleryFragment = galleryFragment;
        this.exception = exception;
    }

    @Override
    public final void run() {
        GalleryFragment galleryFragment = this.galleryFragment;
        Exception exception = this.exception;
        // A null message prints as "null", and requireContext() throws if the fragment has
        // detached.
        Toast.makeText(galleryFragment.requireContext(), String.format("Unable to share photo. %s", new Object[]{exception.getMessage()}), 0).show();
    }
}
