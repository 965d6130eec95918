// Part of the CameraX stand-in: turns an aspect ratio with the image.
package androidx.camera.core.internal.utils;

import android.util.Rational;

public final class ImageUtil {
    /** A quarter turn swaps the ratio's width and height. */
    public static Rational getRotatedAspectRatio(int rotationDegrees, Rational aspectRatio) {
        if (rotationDegrees == 90 || rotationDegrees == 270) {
            return new Rational(aspectRatio.getDenominator(), aspectRatio.getNumerator());
        }
        return aspectRatio;
    }
}
