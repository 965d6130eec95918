// Stand-in for Play Core 1.x's AppUpdateInfo: a = the update availability (1 none, 2 available),
// a(options) = the intent that starts an update of that type, or null when it is not allowed.
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;

import java.util.Map;

public final class AppUpdateInfo {
    public final int a;
    private final Map<Integer, PendingIntent> updateIntents;

    public AppUpdateInfo(int availability, Map<Integer, PendingIntent> updateIntents) {
        this.a = availability;
        this.updateIntents = updateIntents;
    }

    public PendingIntent a(AppUpdateOptions options) {
        return updateIntents.get(options.appUpdateType());
    }
}
