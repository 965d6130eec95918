/*
 * On click, reads the URI of the pager's current page and fetches the PhotoViewModel scoped to the
 * fragment's host activity.
 */
package app.gallery.media;

import android.net.Uri;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.elvetor.heightofobject.photomonkey.GalleryFragment;

public final class ViewModelPhotoClickListener implements View.OnClickListener {

    public final GalleryFragment galleryFragment;
    public final ViewPager viewPager;

    public ViewModelPhotoClickListener(GalleryFragment galleryFragment, ViewPager viewPager) {
        this.galleryFragment = galleryFragment;
        this.viewPager = viewPager;
    }

    @Override
    public final void onClick(View v) {
        GalleryFragment galleryFragment = this.galleryFragment;
        ViewPager viewPager = this.viewPager;
        Uri photoUri = galleryFragment.imageUris.get(viewPager.getCurrentItem());

        ComponentActivity navigationHost = galleryFragment.requireActivity();
        // Going through the activity's ViewModelStore returns the same instance to every caller in
        // that activity. The default factory creates it only on the first request.
        PhotoViewModel photoViewModel = new ViewModelProvider(navigationHost.getViewModelStore(),
                navigationHost.getDefaultViewModelProviderFactory()).get(PhotoViewModel.class);
    }
}
