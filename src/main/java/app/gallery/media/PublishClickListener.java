/*
 * A click resolves the current page's URI through UriFileResolver. The resolved content URI goes
 * into an explicit intent with a custom send action, a JPEG type and a read grant. A resolution
 * failure and a missing target activity are both caught, logged and reported by posting
 * ShowPublishErrorRunnable to the anchor view. Other exceptions propagate to the caller.
 */
package app.gallery.media;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.elvetor.heightofobject.photomonkey.GalleryFragment;

/**
 * Sends the photo on the pager's current page to one fixed external sharing activity; a failure
 * is shown as a publish error.
 */
public final class PublishClickListener implements View.OnClickListener {


    public final GalleryFragment galleryFragment;
    public final ViewPager viewPager;
    public final View anchorView;

    public PublishClickListener(GalleryFragment galleryFragment, ViewPager viewPager, View anchorView) {
        this.galleryFragment = galleryFragment;
        this.viewPager = viewPager;
        this.anchorView = anchorView;
    }

    @Override
    public final void onClick(View v) {
        GalleryFragment galleryFragment = this.galleryFragment;
        ViewPager viewPager = this.viewPager;
        View anchorView = this.anchorView;
        Uri photoUri = galleryFragment.imageUris.get(viewPager.getCurrentItem());
        try {

            // Resolving first means that a URI the resolver rejects with MetadataException never
            // produces an intent.
            final UriFileResolver fileResolver = UriFileResolver.fromUri(photoUri);

            final Intent sharingIntent = new Intent("com.chesapeaketechnology.sycnmonkey.action.SEND_FILE_NO_UI");
            sharingIntent.addCategory(Intent.CATEGORY_DEFAULT);
            // The explicit component pins delivery to that single activity. If its package is not
            // installed, startActivity throws ActivityNotFoundException, which is caught below.
            sharingIntent.setComponent(new ComponentName("com.chesapeaketechnology.syncmonkey", "com.chesapeaketechnology" +
                    ".syncmonkey.SharingActivity"));
            sharingIntent.setType("image/jpg");
            // Gives the receiver read access to the URI placed in EXTRA_STREAM. NEW_TASK lets the
            // target start in a task of its own.
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, fileResolver.contentUri);
            galleryFragment.startActivity(sharingIntent);
        } catch (BaseMetadataReader.MetadataException | ActivityNotFoundException mediaStoreException) {
            Log.e(GalleryFragment.TAG, String.format("Unable to publish photo. %s", new Object[]{mediaStoreException.getMessage()}),
                    mediaStoreException);
            anchorView.post(new ShowPublishErrorRunnable(galleryFragment, mediaStoreException));
        }
    }
}
