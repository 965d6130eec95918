// Stand-in for Google Mobile Ads' AdSize (an ad service, not served).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Adaptive banners are about 15% of the width, between 50 and 90 dp high.
        return new AdSize(width, Math.max(50, Math.min(90, width * 15 / 100)));
    }
}
