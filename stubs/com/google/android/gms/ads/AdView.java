// Stand-in for Google Mobile Ads' AdView (an ad service, not served): there is no ad network here,
// so the banner keeps its size and stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import h.d.b.b.a.f_2;

public class AdView extends FrameLayout {
    private String adUnitId;
    private f_2 adSize;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public f_2 getAdSize() {
        return adSize;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    /** No ad network: nothing is loaded and the banner stays blank. */
    public void loadAd(AdRequest request) {
    }
}
