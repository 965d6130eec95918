package app.handlers;

import android.view.View;

import com.elvetor.heightofobject.AdvanceImageCaptureActivity;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ImageCapture;

/**
 * Click handler that steps the flash mode of the capture use case.
 */
public final class FlashModeListener implements View.OnClickListener {
    public final AdvanceImageCaptureActivity activity;

    public FlashModeListener(AdvanceImageCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {

        AdvanceImageCaptureActivity activity = this.activity;
        Camera camera = activity.camera;
        boolean result = false;

        // The mode changes only when a camera exists, its info exists and it has a flash unit.
        // Otherwise the click does nothing.
        if (camera != null) {
            CameraInfo cameraInfo = camera.getCameraInfo();
            if (cameraInfo != null) {
                result = cameraInfo.hasFlashUnit();
            }
        }

        if (result) {
            // Cycle the flash mode: 1 -> 0, 2 -> 1, anything else -> 2.
            int currentMode = activity.flashMode;
            // Repeated clicks starting from 0 give 2, then 1, then 0.
            int newMode = currentMode != 1 ? (currentMode != 2 ? 2 : 1) : 0;
            activity.flashMode = newMode;
            ImageCapture imageCapture = activity.imageCapture;

            if (imageCapture != null) {
                if (newMode == 0 || newMode == 1 || newMode == 2) {
                    // The mode is written and handed to the camera control under the same lock,
                    // so no other holder of that lock sees one without the other.
                    synchronized (imageCapture.mLockedFlashMode) {
                        imageCapture.mFlashMode = newMode;
                        imageCapture.trySetFlashModeToCameraControl();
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
