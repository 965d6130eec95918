// Stand-in for Google Mobile Ads' main-thread check under its shrunk name.
package h.d.b.b.d;

import android.os.Looper;

public final class k_2 {
    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
