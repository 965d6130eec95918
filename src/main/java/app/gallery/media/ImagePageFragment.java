/*
 * Each page is a bare ImageView created in code. Once the view exists, the argument is parsed as a
 * URI and Glide loads it center-cropped into that view.
 */
package app.gallery.media;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.elvetor.heightofobject.R;

/**
 * Shows the image whose location is passed in the "file_name" argument.
 */
public class ImagePageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ImageView(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();

        // Without arguments, the page stays an empty ImageView.
        if (bundle == null) {
            return;
        }

        Uri uri = Uri.parse(bundle.getString("file_name"));

        if (uri.getScheme() == null) {
            uri = Uri.parse("file://" + uri.getPath());
        }

        if (uri == null) {
            Glide.with(view)
                    .load(R.drawable.ic_photo)
                    .centerCrop()
                    .into((ImageView) view);
        } else {
            Glide.with(view)
                    .load(uri)
                    .centerCrop()
                    .into((ImageView) view);
        }
    }
}
