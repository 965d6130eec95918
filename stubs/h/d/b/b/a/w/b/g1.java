// Stand-in for Google Mobile Ads' SDK log under its shrunk name (d = debug, l = error).
package h.d.b.b.a.w.b;

import android.util.Log;

public final class g1 {
    private static final String TAG = "Ads";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void l(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
