// Stand-in for Play Core 1.x's AppUpdateManager. The Play Store is not
// here, so no update is available unless a test's own call to makeUpdateAvailable says otherwise.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.play.core.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class AppUpdateManager {
    private static int[] allowedUpdateTypes = {};
    private final Context context;

    public AppUpdateManager(Context context) {
        this.context = context;
    }

    /** For tests only: reports an update that may be installed with the given types; none = no update. */
    public static void makeUpdateAvailable(int... updateTypes) {
        allowedUpdateTypes = updateTypes;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        Map<Integer, PendingIntent> intents = new HashMap<>();
        for (int type : allowedUpdateTypes) {
            Intent intent = new Intent("com.google.android.play.core.appupdate.UPDATE")
                    .setPackage(context.getPackageName()).putExtra("update_type", type);
            intents.put(type, PendingIntent.getActivity(context, type, intent, PendingIntent.FLAG_IMMUTABLE));
        }
        int availability = allowedUpdateTypes.length == 0 ? 1 : 2;
        Task<AppUpdateInfo> task = new Task<>();
        task.g(new AppUpdateInfo(availability, intents));
        return task;
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity,
                                            int requestCode) throws IntentSender.SendIntentException {
        PendingIntent intent = info.a(AppUpdateOptions.defaultOptions(appUpdateType));
        if (intent == null) {
            return false;
        }
        activity.startIntentSenderForResult(intent.getIntentSender(), requestCode, null, 0, 0, 0);
        return true;
    }
}
