/*
 * Opens TreeHeightActivity on click, using the gallery fragment's host activity as the launch
 * context.
 */
package app.gallery.media;

import android.content.Intent;
import android.view.View;

import com.elvetor.heightofobject.TreeHeightActivity;
import com.elvetor.heightofobject.photomonkey.GalleryFragment;

public final class OpenTreeHeightListener implements View.OnClickListener {

    public final GalleryFragment galleryFragment;

    public OpenTreeHeightListener(GalleryFragment galleryFragment) {
        this.galleryFragment = galleryFragment;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity() throws IllegalStateException if the fragment is no longer attached, so
        // a late click fails here instead of launching.
        GalleryFragment galleryFragment = this.galleryFragment;
        // Perform activity switch.
        galleryFragment.startActivity(new Intent(galleryFragment.requireActivity(), TreeHeightActivity.class));
    }
}
