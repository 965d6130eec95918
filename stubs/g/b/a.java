// Part of the CameraX stand-in (CameraX drives a device and is not served): its helpers under
// their shrunk names. G = rotation to degrees, v = rotate an aspect ratio, e = main-thread check.
package g.b;

import android.os.Looper;
import android.util.Rational;

public final class a {
    public static int G(int rotation) {
        switch (rotation) {
            case 0:
                return 0;
            case 1:
                return 90;
            case 2:
                return 180;
            case 3:
                return 270;
            default:
                throw new IllegalArgumentException("Unsupported surface rotation: " + rotation);
        }
    }

    /** A quarter turn swaps the ratio's width and height. */
    public static Rational v(int degrees, Rational ratio) {
        if (degrees == 90 || degrees == 270) {
            return new Rational(ratio.getDenominator(), ratio.getNumerator());
        }
        return ratio;
    }

    public static void e() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
