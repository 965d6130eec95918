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
import app.gallery.media.MediaDeleter;
import app.gallery.media.OpenTreeHeightListener;
import app.gallery.media.ShareClickListener;
import app.gallery.media.ShareClickListener2;
import app.gallery.media.ShowLoadErrorRunnable;
import app.gallery.media.ViewModelPhotoClickListener;

import com.elvetor.heightofobject.R;

import g.p.b.b0;
import g.p.b.i0;
import g.p.b.q;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends q {
    public final static String TAG = GalleryFragment.class.getSimpleName();
    /**
     * Replaced as a whole when images load. The adapter reads its size on every count call.
     */
    public List<Uri> imageUris = new ArrayList<>();
    public final MediaDeleter imageStore = new MediaDeleter();

    public class PhotoPagerAdapter extends i0 {

        public PhotoPagerAdapter(b0 fm) {
            super(fm, 1);
        }

        // Always recreate pages when the data set changes.
        @Override
        public int d(Object object) {
            return -2;
        }

        @Override
        public int c() {
            return imageUris.size();
        }
    }

    @Override
    public View K(LayoutInflater inflater, ViewGroup view, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery, view, false);
    }

    @Override
    public void a0(View view, Bundle savedInstanceState) {
        // Disabled only when the list is empty at view creation; nothing here re-enables them
        // later.
        if (imageUris.isEmpty()) {
            view.findViewById(R.id.delete_button).setEnabled(false);
            view.findViewById(R.id.share_button).setEnabled(false);
            view.findViewById(R.id.edit_button).setEnabled(false);
            view.findViewById(R.id.upload_button).setEnabled(false);
        }


        ViewPager photoPager = view.findViewById(R.id.photo_view_pager);
        // Keeps two pages on each side of the current one.
        photoPager.setOffscreenPageLimit(2);
        photoPager.setAdapter(new PhotoPagerAdapter(i()));

        // Set up the cutout area.
        if (Build.VERSION.SDK_INT >= 28) {
            View cutoutSafeArea = view.findViewById(R.id.cutout_safe_area);
            // Insets are null until the view is attached, so the listener set below also applies
            // the padding later.
            WindowInsets windowInsets = cutoutSafeArea.getRootWindowInsets();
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
        view.findViewById(R.id.share_button).setOnClickListener(new ShareClickListener2(this, photoPager, view));
        view.findViewById(R.id.edit_button).setOnClickListener(new ViewModelPhotoClickListener(this, photoPager));
        view.findViewById(R.id.upload_button).setOnClickListener(new ShareClickListener(this, photoPager, view));
        view.findViewById(R.id.delete_button).setOnClickListener(new DeleteClickListener(this, photoPager, view));
    }

    @Override
    public void H(Bundle savedInstanceState) {
        super.H(savedInstanceState);

        // Retain this fragment across configuration changes, reporting the strict-mode violation if enabled.
        g.p.b.u0.g_2 violation = new g.p.b.u0.g_2(this);
        // The violation is always passed to d.c. d.b is called only when the policy detects retain
        // usage and f allows it for this class.
        g.p.b.u0.d.c(violation);
        g.p.b.u0.d.c policy = g.p.b.u0.d.a(this);
        if (policy.a.contains(g.p.b.u0.d.a.DETECT_RETAIN_INSTANCE_USAGE) && g.p.b.u0.d.f(policy, getClass(), g.p.b.u0.g_2.class)) {
            g.p.b.u0.d.b(policy, violation);
        }
        O = true;
        b0 fragmentManager = F;
        // With a manager present, the fragment is registered with it now; otherwise only P is set.
        if (fragmentManager != null) {
            fragmentManager.H.c(this);
        } else {
            P = true;
        }

        // On failure imageUris keeps its previous list, empty at first. The error is posted rather
        // than shown inline.
        try {
            imageUris = imageStore.loadImages();
        } catch (MediaDeleter.LoadException loadException) {
            Log.e(TAG, "updateCameraUi: Unable to find existing images.", loadException);
            Throwable cause = h.d.c.a.a.c(loadException);
            i0().post(new ShowLoadErrorRunnable(this, cause));
        }
    }
}
