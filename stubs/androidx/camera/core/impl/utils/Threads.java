// Part of the CameraX stand-in: the main-thread check of its calls.
package androidx.camera.core.impl.utils;

import android.os.Looper;

public final class Threads {
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
