/*
 * Click handler that shares the image currently shown in the pager. It looks up the Uri for the
 * pager's current position in the fragment's image list and resolves it to a local file. It then
 * exposes that file through a FileProvider content Uri and opens a chooser for a send intent that
 * carries the image and a text extra. If resolving the file fails, the error is logged and an
 * error display is posted to the fragment's view.
 */
package app.gallery.media;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.elvetor.heightofobject.photomonkey.GalleryFragment;

import java.io.File;
import java.io.IOException;

public final class ShareChooserClickListener implements View.OnClickListener {
    public final GalleryFragment fragment;
    public final ViewPager viewPager;
    public final View rootView;

    public ShareChooserClickListener(GalleryFragment galleryFragment, ViewPager viewPager, View view) {
        this.fragment = galleryFragment;
        this.viewPager = viewPager;
        this.rootView = view;
    }

    public final void onClick(View view) {
        GalleryFragment galleryFragment = this.fragment;
        ViewPager viewPager = this.viewPager;
        View rootView = this.rootView;
        Uri uri = galleryFragment.imageUris.get(viewPager.getCurrentItem());
        if (uri != null) {
            Intent intent = new Intent();
            try {
                String tag = GalleryFragment.TAG;
                Log.d(tag, "create share intentxxx");
                File file = UriFileResolver.fromUri(uri).resolveFile(galleryFragment.requireContext());
                // The authority string must match a FileProvider declared for the app, and the
                // file must sit under one of its configured paths; otherwise getUriForFile throws.
                Uri shareUri = FileProvider.getUriForFile(rootView.getContext(), "com.elvetor.heightofobject.provider", file);

                intent.setType("image/jpg");
                intent.addFlags(1);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.elvetor.heightofobject");
                intent.putExtra("android.intent.extra.STREAM", shareUri);
                galleryFragment.startActivity(Intent.createChooser(intent, "Share using"));
            } catch (BaseMetadataReader.MetadataException | IOException e) {
                Log.e(GalleryFragment.TAG, "bindCameraUseCases: Unable to get create share intent", e);
                galleryFragment.requireView().post(new ShowShareErrorRunnable(galleryFragment, e));
            }
        }
    }
}
