// Stand-in for Play Core 1.x's AppUpdateOptions (0 = flexible, 1 = immediate).
package com.google.android.play.core.appupdate;

/**
 * Unlike Play Core, no asset-pack deletion flag is kept.
 */
public final class AppUpdateOptions {
    private final int appUpdateType;

    private AppUpdateOptions(int appUpdateType) {
        this.appUpdateType = appUpdateType;
    }

    public static AppUpdateOptions defaultOptions(int appUpdateType) {
        return new AppUpdateOptions(appUpdateType);
    }

    public int appUpdateType() {
        return appUpdateType;
    }
}
