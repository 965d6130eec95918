/*
 * Pads the view given at construction, not the view receiving the insets, by the display cutout's
 * safe insets so its content stays clear of the cutout. Without a cutout the padding is left
 * unchanged. The insets are always returned as received, so dispatch continues.
 */
package app.gallery.media;

import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.elvetor.heightofobject.photomonkey.GalleryFragment;

public final class DisplayCutoutInsetsListener implements View.OnApplyWindowInsetsListener {

    public final View view;

    public DisplayCutoutInsetsListener(View view) {
        this.view = view;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        View view = this.view;
        String str = GalleryFragment.TAG;
        DisplayCutout displayCutout = insets.getDisplayCutout();
        if (displayCutout != null) {
            view.setPadding(displayCutout.getSafeInsetLeft(), displayCutout.getSafeInsetTop(), displayCutout.getSafeInsetRight(), displayCutout.getSafeInsetBottom());
        }
        return insets;
    }
}
