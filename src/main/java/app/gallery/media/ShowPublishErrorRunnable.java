package app.gallery.media;

import android.widget.Toast;

import com.elvetor.heightofobject.photomonkey.GalleryFragment;

/**
 * Shows a long toast (1) with the publish failure message; a null message prints as "null". It is
 * posted from PublishClickListener.
 */
public final class ShowPublishErrorRunnable implements Runnable {

    public final GalleryFragment galleryFragment;
    public final Exception exception;

    public ShowPublishErrorRunnable(GalleryFragment galleryFragment, Exception exception) {
        this.galleryFragment = galleryFragment;
        this.exception = exception;
    }

    @Override
    public final void run() {
        GalleryFragment galleryFragment = this.galleryFragment;
        Exception exception = this.exception;
        Toast.makeText(galleryFragment.requireContext(), String.format("Unable to publish photo. %s", new Object[]{exception.getMessage()}), 1).show();
    }
}
