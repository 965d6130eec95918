/*
 * Receives the result of an app update query for the splash screen and starts the update flow from
 * SplashActivity when the info allows it. Update type 1 is tried before type 0. Each type needs
 * field a equal to 2 and a non-null result from a() for that type's default options.
 */
package app.handlers;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.elvetor.heightofobject.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateListener implements OnSuccessListener {

    public final AppUpdateManager appUpdateManager;
    public final SplashActivity splashActivity;

    public AppUpdateListener(AppUpdateManager appUpdateManager, SplashActivity splashActivity) {
        this.appUpdateManager = appUpdateManager;
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        AppUpdateManager updateManager = appUpdateManager;
        SplashActivity splashActivity = this.splashActivity;
        AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        int i = SplashActivity.DEFAULT_VALUE;
        // Both checks throw before any update flow starts if the captured manager or activity is
        // null.
        Intrinsics.checkNotNullParameter(updateManager, "$appUpdateManager");
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        // An available update is started as immediate if allowed, otherwise as flexible.
        if (updateInfo.a == 2 && updateInfo.a(AppUpdateOptions.defaultOptions(1)) != null) {
            try {
                // Request code 2399 is returned to SplashActivity's activity result, where it
                // identifies this flow.
                updateManager.startUpdateFlowForResult(updateInfo, 1, splashActivity, 2399);
            } catch (IntentSender.SendIntentException e) {
                // A failure to send the intent is only printed, and the splash screen carries on
                // without an update.
                e.printStackTrace();
            }
        } else if (updateInfo.a == 2 && updateInfo.a(AppUpdateOptions.defaultOptions(0)) != null) {
            try {
                updateManager.startUpdateFlowForResult(updateInfo, 0, splashActivity, 2399);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
