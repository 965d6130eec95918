// Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not served): with no ad network
// every load reports a failure, so no interstitial is ever shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError("No ad network: no fill for " + adUnitId));
    }

    public void show(Activity activity) {
    }
}
