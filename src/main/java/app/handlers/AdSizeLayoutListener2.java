/*
 * Sizes and loads the activity's banner ad on the first global layout pass. It takes the ad
 * container's width, or the screen width if the container is still zero wide, converts it to
 * density-independent pixels and asks for an anchored adaptive banner of that width.
 */
package app.handlers;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.elvetor.heightofobject.BaseActivity;

public final class AdSizeLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseActivity activity;

    public AdSizeLayoutListener2(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        BaseActivity activity = this.activity;
        if (activity.adLoaded) {
            return;
        }
        // The flag is set before loading because global layout fires on every layout pass, and
        // later passes must return at once.
        activity.adLoaded = true;
        AdView adView = activity.adView;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float density = metrics.density;
        FrameLayout container = activity.mAdView;
        float containerWidth = (float) container.getWidth();
        // A container that has not been laid out yet falls back to the screen width.
        float adWidth;
        if (containerWidth == 0.0F) {
            adWidth = metrics.widthPixels;
        } else {
            adWidth = containerWidth;
        }

        // Pixels are divided by density and truncated to get dp: a 1080 px container at density
        // 2.75 gives 392.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidth / density));
        adView.setAdSize(adSize);

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
    }
}
