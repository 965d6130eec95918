/*
 * Shows the splash layout and schedules a SplashNavigator on the main thread two seconds later.
 * Meanwhile it asks the Play Core AppUpdateManager for update info and hands a successful result,
 * with this activity, to an AppUpdateListener. The activity finishes itself once paused.
 */
package com.elvetor.heightofobject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;

import app.handlers.AppUpdateListener;
import app.handlers.SplashNavigator;

import h.d.b.c.a;
import h.d.b.d.a.a.d;
import h.d.b.d.a.a.i_2;

public final class SplashActivity extends Activity {

    public Handler mainHandler;

    public static final int DEFAULT_VALUE = 0;
    private static final int UPDATE_REQUEST_CODE = 2399;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.splash);

        // Bound to the main looper, so the delayed navigation runs on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new SplashNavigator(this), 2000);

        // Lazily create the shared update component.
        d updateComponent;
        // The static field is read and set under its declaring class's lock, so concurrent callers
        // build it at most once and all get the same instance.
        synchronized (a.class) {
            if (a.a_4 == null) {
                Context applicationContext = getApplicationContext();
                // Falls back to the activity itself as the Context if getApplicationContext
                // returns null.
                i_2 updateModule = new i_2(applicationContext == null ? this : applicationContext);
                a.Y(updateModule, i_2.class);
                a.a_4 = new d(updateModule);
            }
            updateComponent = a.a_4;
        }
        AppUpdateManager appUpdateManager = updateComponent.f.zza();
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        AppUpdateListener appUpdateListener = new AppUpdateListener(appUpdateManager, this);
        // Only success is observed, and it is delivered on the main thread; a failed lookup
        // reaches no listener here.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, appUpdateListener);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is logged only when it answers request 2399 and is not RESULT_OK; all other
        // results are ignored.
        if (requestCode == UPDATE_REQUEST_CODE && resultCode != RESULT_OK) {
            Log.e("UPDATE_STATUS", "Update flow failed! Result code: " + resultCode);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishing on pause removes the splash from the back stack, so returning to the task does
        // not show it again.
        finish();
    }
}
