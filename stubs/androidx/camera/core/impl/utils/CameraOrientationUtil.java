// Part of the CameraX stand-in (CameraX drives a device and is not served): turns a surface
// rotation into degrees.
package androidx.camera.core.impl.utils;

import android.view.Surface;

public final class CameraOrientationUtil {
    public static int surfaceRotationToDegrees(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                throw new IllegalArgumentException("Unsupported surface rotation: " + rotation);
        }
    }
}
