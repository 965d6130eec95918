/*
 * Leaves the splash screen for BaseActivity. Finishing the splash right after starting the next
 * activity removes it from the back stack, so Back from BaseActivity does not return to it.
 */
package app.handlers;

import android.content.Intent;

import com.elvetor.heightofobject.BaseActivity;
import com.elvetor.heightofobject.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashNavigator implements Runnable {

    public final SplashActivity activity;

    public SplashNavigator(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        com.elvetor.heightofobject.SplashActivity splashActivity = activity;
        int i = SplashActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        splashActivity.startActivity(new Intent(splashActivity, BaseActivity.class));
        splashActivity.finish();
    }
}
