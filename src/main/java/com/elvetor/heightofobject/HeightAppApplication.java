/*
 * Keeps the running Application in a static field set in onCreate, so getAppContext returns the
 * application Context.
 */
package com.elvetor.heightofobject;

import android.app.Application;
import android.content.Context;

public class HeightAppApplication extends Application {

    public static Application instance;

    /**
     * Calling this before onCreate has run finds instance null and throws NullPointerException.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

}
