/*
 * Toasts that existing images could not be found and appends the throwable's message, using the
 * fragment's context.
 */
package app.gallery.media;

import android.widget.Toast;

import com.elvetor.heightofobject.photomonkey.GalleryFragment;

public final class ShowLoadErrorRunnable implements Runnable {

    public final GalleryFragment galleryFragment;
    public final Throwable throwable;

    public ShowLoadErrorRunnable(GalleryFragment galleryFragment, Throwable throwable) {
        this.galleryFragment = galleryFragment;
        this.throwable = throwable;
    }

    @Override
    public final void run() {
        // A null message is formatted as "null". requireContext() throws IllegalStateException if
        // the fragment is detached when this runs.
        GalleryFragment galleryFragment = this.galleryFragment;
        Throwable throwable = this.throwable;
        // Show error to inform user.
        Toast.makeText(galleryFragment.requireContext(), String.format("Unable to find existing images. %s", new Object[]{throwable.getMessage()}), 0).show();
    }
}
