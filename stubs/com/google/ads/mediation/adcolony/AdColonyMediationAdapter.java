// Stand-in for the AdColony mediation adapter's shared part (an ad service, not served).
package com.google.ads.mediation.adcolony;

import com.adcolony.sdk.AdColonyAppOptions;

public class AdColonyMediationAdapter {
    public static final String TAG = "AdColonyMediationAdapter";
    private static final AdColonyAppOptions appOptions = new AdColonyAppOptions();

    public static AdColonyAppOptions getAppOptions() {
        return appOptions;
    }

    public static h.d.b.b.a.a createSdkError() {
        return new h.d.b.b.a.a(106, "AdColony SDK returned a failure callback.");
    }
}
