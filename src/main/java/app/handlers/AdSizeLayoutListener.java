package app.handlers;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.elvetor.heightofobject.TreeHeightActivity;

/**
 * An implementation of ViewTreeObserver.OnGlobalLayoutListener which waits for the interface
 * components to load and then calculates the appropriate sized ad view.
 */
public final class AdSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TreeHeightActivity activity;

    @Override
    public final void onGlobalLayout() {
        // Global layout fires on every layout pass; the flag limits the size calculation and the
        // ad load to the first pass.
        if (!activity.initialLayoutComplete) {
            activity.initialLayoutComplete = true;

            AdView adView = activity.adView;

            // Create an ad request.
            AdRequest.Builder builder = new AdRequest.Builder();

            AdRequest adRequest = builder.build();
            // Calculate ad size using the DisplayMetrics and the ad container's width.
            // This lets the ad grow and shrink with screen size and orientation changes.
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            float adWidthPixels = activity.mAdView.getWidth();
            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0) {
                adWidthPixels = outMetrics.widthPixels;
            }

            // Converts pixels to dp. For example, 1080 px at density 3.0 gives an ad width of 360.
            int adWidth = (int) (adWidthPixels / density);
            AdSize adSize =
                    AdSize
                            .getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);

            // The ad size is set before the load call below.
            adView.setAdSize(adSize);

            // Load the banner ad.
            adView.loadAd(adRequest);
        }
    }

    public AdSizeLayoutListener(TreeHeightActivity activity) {
        this.activity = activity;
    }
}
