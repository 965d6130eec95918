/*
 * Loads the list of image URIs once in onCreate and pages through them in a ViewPager, one
 * ImagePageFragment per URI. Because the fragment is retained, the loaded list survives
 * configuration changes. onViewCreated disables the action buttons when the list is empty. It then
 * hands this fragment, the pager and the root view to separate click listeners for back, share,
 * edit, upload and delete. If loading fails, the list stays empty and an error runnable is posted
 * to the window.
 */
package com.elvetor.heightofobject.photomonkey;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.viewpager.widget.ViewPager;

import app.gallery.media.DeleteClickListener;
import app.gallery.media.DisplayCutoutInsetsListener;
import app.gallery.media.ImagePageFragment;
import app.gallery.media.MediaDeleter;
import app.gallery.media.OpenTreeHeightListener;
import app.gallery.media.PublishClickListener;
import app.gallery.media.ShareChooserClickListener;
import app.gallery.media.ShowLoadErrorRunnable;
import app.gallery.media.ViewModelPhotoClickListener;

import com.elvetor.heightofobject.R;
import com.google.common.base.Throwables;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends Fragment {
    public final static String TAG = GalleryFragment.class.getSimpleName();
    /**
     * Starts as an empty list, so a failed load in onCreate leaves zero pages and disabled buttons
     * rather than null.
     */
    public List<Uri> imageUris = new ArrayList<>();
    public final MediaDeleter imageStore = new MediaDeleter();

    public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm, 1);
        }

        // Always recreate pages when the data set changes.
        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE. After notifyDataSetChanged, no old page keeps its
            // slot, so a removed URI cannot leave a stale page behind.
            return -2;
        }

        @Override
        public int getCount() {
            // Read live from the outer field, so replacing or shrinking imageUris changes the page
            // count on the next adapter refresh.
            return imageUris.size();
        }

        @Override
        public Fragment getItem(int position) {
            Bundle arguments = new Bundle();
            // Each page receives only its URI string under the "file_name" key. For example, with
            // three URIs the pager asks for positions 0, 1 and 2.
            arguments.putString("file_name", imageUris.get(position).toString());
            Fragment page = new ImagePageFragment();
            page.setArguments(arguments);
            return page;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup view, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery, view, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (imageUris.isEmpty()) {
            view.findViewById(R.id.delete_button).setEnabled(false);
            view.findViewById(R.id.share_button).setEnabled(false);
            view.findViewById(R.id.edit_button).setEnabled(false);
            view.findViewById(R.id.upload_button).setEnabled(false);
        }


        ViewPager photoPager = view.findViewById(R.id.photo_view_pager);
        // Keeps two pages on each side of the current one alive; at position 3, pages 1 through 5
        // stay built.
        photoPager.setOffscreenPageLimit(2);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        photoPager.setAdapter(new PhotoPagerAdapter(getChildFragmentManager()));

        // Set up the cutout area.
        if (Build.VERSION.SDK_INT >= 28) {
            View cutoutSafeArea = view.findViewById(R.id.cutout_safe_area);
            WindowInsets windowInsets = cutoutSafeArea.getRootWindowInsets();
            // Root insets are null while the view is not yet attached; initial padding is then
            // skipped, but the listener below is still installed for later inset passes.
            if (windowInsets != null) {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    cutoutSafeArea.setPadding(
                            displayCutout.getSafeInsetLeft(),
                            displayCutout.getSafeInsetTop(),
                            displayCutout.getSafeInsetRight(),
                            displayCutout.getSafeInsetBottom());
                }
            }
            cutoutSafeArea.setOnApplyWindowInsetsListener(new DisplayCutoutInsetsListener(cutoutSafeArea));
        }

        view.findViewById(R.id.back_button).setOnClickListener(new OpenTreeHeightListener(this));
        view.findViewById(R.id.share_button).setOnClickListener(new ShareChooserClickListener(this, photoPager, view));
        view.findViewById(R.id.edit_button).setOnClickListener(new ViewModelPhotoClickListener(this, photoPager));
        view.findViewById(R.id.upload_button).setOnClickListener(new PublishClickListener(this, photoPager, view));
        view.findViewById(R.id.delete_button).setOnClickListener(new DeleteClickListener(this, photoPager, view));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A retained instance is kept across configuration changes, so onCreate does not run again
        // and the images are not reloaded.
        setRetainInstance(true);

        try {
            imageUris = imageStore.loadImages();
        } catch (MediaDeleter.LoadException loadException) {
            Log.e(TAG, "updateCameraUi: Unable to find existing images.", loadException);
            // Walks the exception's cause chain down to its innermost throwable, which is what the
            // error runnable receives.
            Throwable cause = Throwables.getRootCause(loadException);
            // Posting to the decor view defers the error display to a later pass of the UI thread,
            // after onCreate has returned.
            requireActivity().getWindow().getDecorView().post(new ShowLoadErrorRunnable(this, cause));
        }
    }
}
