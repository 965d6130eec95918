/*
 * Shows the delete failure message in a toast with the fragment's context. DeleteErrorConsumer
 * posts it, so it runs on the main thread.
 */
package app.gallery.media;

import android.widget.Toast;

import com.elvetor.heightofobject.photomonkey.GalleryFragment;

public final class ShowDeleteErrorRunnable implements Runnable {

    public final GalleryFragment galleryFragment;
    public final Exception exception;

    public ShowDeleteErrorRunnable(GalleryFragment galleryFragment, Exception exception) {
        this.galleryFragment = galleryFragment;
        this.exception = exception;
    }

    @Override
    public final void run() {
        GalleryFragment galleryFragment = this.galleryFragment;
        Exception exception = this.exception;

        // Duration 1 equals Toast.LENGTH_LONG. A null message is formatted as "null", and
        // requireContext() throws if the fragment detached before the post ran.
        Toast.makeText(galleryFragment.requireContext(), String.format("Unable to delete photo. %s", new Object[]{exception.getMessage()}), 1).show();
    }
}
