package app.handlers;

import android.view.View;

import com.elvetor.heightofobject.AdvanceImageCaptureActivity;

import g.e.b.f2;
import g.e.b.m1;
import g.e.b.s1;

/**
 * Click handler that steps the flash mode of the capture use case.
 */
public final class FlashToggleListener2 implements View.OnClickListener {
    public final AdvanceImageCaptureActivity activity;

    public FlashToggleListener2(AdvanceImageCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {

        AdvanceImageCaptureActivity activity = this.activity;
        m1 camera = activity.camera;
        boolean result = false;

        // The mode changes only when a camera exists, its info exists and info.e() is true.
        // Otherwise the click does nothing.
        if (camera != null) {
            s1 cameraInfo = camera.a();
            if (cameraInfo != null) {
                result = cameraInfo.e();
            }
        }

        if (result) {
            // Cycle the flash mode: 1 -> 0, 2 -> 1, anything else -> 2.
            int currentMode = activity.flashMode;
            // Repeated clicks starting from 0 give 2, then 1, then 0.
            int newMode = currentMode != 1 ? (currentMode != 2 ? 2 : 1) : 0;
            activity.flashMode = newMode;
            f2 imageCapture = activity.imageCapture;

            if (imageCapture != null) {
                if (newMode == 0 || newMode == 1 || newMode == 2) {
                    // The mode is written and J() is called under the same lock, so no other
                    // holder of q sees one without the other.
                    synchronized (imageCapture.q) {
                        imageCapture.s = newMode;
                        imageCapture.J();
                    }
                } else {
                    throw new IllegalArgumentException("Invalid flash mode: " + newMode);
                }
            }

            // The UI is refreshed even when imageCapture is null, because flashMode has already
            // changed.
            activity.updateFlashUi();
        }
    }
}
