package app.handlers;

import android.util.Size;
import android.view.OrientationEventListener;

import com.elvetor.heightofobject.AdvanceImageCaptureActivity;

import g.e.b.f2;
import g.e.b.i3.h1;
import g.e.b.i3.k2;

/**
 * Keeps the image capture's target rotation in step with the physical orientation of the device.
 */
public final class CameraOrientationListener extends OrientationEventListener {
    public final AdvanceImageCaptureActivity activity;

    @Override
    public void onOrientationChanged(int orientation) {
        f2 imageCapture = activity.imageCapture;

        if (imageCapture != null) {
            boolean rotationChanged = true;
            int rotation;
            // Orientation is split into 90 degree sectors. 45–134 gives 3, 135–224 gives 2 and
            // 225–314 gives 1. Anything else, including ORIENTATION_UNKNOWN (-1), gives 0.
            if (45 <= orientation && orientation < 135) {
                rotation = 3;
            } else if (135 <= orientation && orientation < 225) {
                rotation = 2;
            } else if (225 <= orientation && orientation < 315) {
                rotation = 1;
            } else {
                rotation = 0;
            }

            // The previous rotation is read before the config is replaced, because the adjustment
            // of t below needs the old value.
            int previousRotation = imageCapture.h();
            int currentTargetRotation = ((h1) imageCapture.f).y(-1);
            // An unchanged target rotation skips both the rebuild and the update of t.
            if (currentTargetRotation != -1 && currentTargetRotation == rotation) {
                rotationChanged = false;
            } else {
                // Apply the new target rotation; a 90 degree turn also swaps the target resolution.
                k2.a builder = imageCapture.i(imageCapture.e);
                f2.f_2 captureBuilder = (f2.f_2) builder;
                h1 config = (h1) ((k2.a) captureBuilder).d();
                int configRotation = config.y(-1);
                if (configRotation == -1 || configRotation != rotation) {
                    ((h1.a) builder).a(rotation);
                }

                if (configRotation != -1 && rotation != -1 && configRotation != rotation) {
                    int configDegrees = g.b.a.G(configRotation);
                    // Width and height swap only when the two G values differ by 90 modulo 180.
                    // For example, 0 and 270 give 270 % 180 = 90.
                    if (Math.abs(g.b.a.G(rotation) - configDegrees) % 180 == 90) {
                        Size size = config.u(null);
                        if (size != null) {
                            ((h1.a) builder).b(new Size(size.getHeight(), size.getWidth()));
                        }
                    }
                }

                // e takes the builder's config. f is rebuilt through k() when a camera is
                // attached, and is e itself otherwise.
                imageCapture.e = ((k2.a) captureBuilder).d();
                g.e.b.i3.m0 cameraInternal = imageCapture.a();
                imageCapture.f = cameraInternal == null
                        ? imageCapture.e
                        : imageCapture.k(cameraInternal.i(), imageCapture.d_3, imageCapture.h_4);
            }

            // t is adjusted by the absolute difference between the G values of the new and
            // previous rotations.
            if (rotationChanged && imageCapture.t != null) {
                int previousDegrees = g.b.a.G(previousRotation);
                imageCapture.t = g.b.a.v(Math.abs(g.b.a.G(rotation) - previousDegrees), imageCapture.t);
            }
        }
    }

    public CameraOrientationListener(AdvanceImageCaptureActivity activity) {
        // The activity serves as the context. Events arrive only after enable() is called.
        super(activity);
        this.activity = activity;
    }
}
