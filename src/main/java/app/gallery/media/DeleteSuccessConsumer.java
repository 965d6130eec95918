/*
 * After a confirmed delete, removes the entry at the pager's current position from the fragment's
 * URI list and refreshes the pager. Once the list is empty, it shows a toast and moves on to
 * TreeHeightActivity.
 */
package app.gallery.media;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elvetor.heightofobject.TreeHeightActivity;
import com.elvetor.heightofobject.photomonkey.GalleryFragment;

import java.util.Objects;
import java.util.function.Consumer;

public final class DeleteSuccessConsumer implements Consumer {

    public final GalleryFragment galleryFragment;
    public final ViewPager viewPager;

    public DeleteSuccessConsumer(GalleryFragment galleryFragment, ViewPager viewPager) {
        this.galleryFragment = galleryFragment;
        this.viewPager = viewPager;
    }

    @Override
    public final void accept(Object t) {
        GalleryFragment activity = this.galleryFragment;
        ViewPager viewPager = this.viewPager;
        Uri uri = (Uri) t;
        // The entry is removed before notifyDataSetChanged so the adapter sees the new count.
        // Example: with three photos and the middle page current, the list shrinks to two and the
        // pager redraws.
        activity.imageUris.remove(viewPager.getCurrentItem());
        PagerAdapter pgAdaptor = viewPager.getAdapter();
        Objects.requireNonNull(pgAdaptor);
        pgAdaptor.notifyDataSetChanged();
        // Deleting the last remaining photo leaves the list empty, so the user is sent back to
        // TreeHeightActivity instead of facing a blank pager.
        if (activity.imageUris.isEmpty()) {
            Toast.makeText(activity.requireContext(), "Nothing in Gallery to Delete", Toast.LENGTH_LONG).show();
            activity.startActivity(new Intent(activity.requireActivity(), TreeHeightActivity.class));
        }
    }
}
