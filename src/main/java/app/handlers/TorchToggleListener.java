/*
 * Each click flips isTorchOn, enables the switch-camera button only while the torch is off,
 * refreshes the transform and flash button, and applies the new state to the camera when one is
 * present.
 */
package app.handlers;

import android.view.View;

import com.elvetor.heightofobject.AdvanceImageCaptureActivity;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;

/**
 * A View's On click listener to toggle the torch on the camera.
 */
public final class TorchToggleListener implements View.OnClickListener {
    public final AdvanceImageCaptureActivity activity;

    @Override
    public final void onClick(View view) {
        // Invert torch state.
        activity.isTorchOn = !activity.isTorchOn;
        // Example: torch off to on sets isTorchOn true and enabled false, which locks camera
        // switching.
        boolean enabled = !activity.isTorchOn;

        // Update the views.
        activity.getViewBinding().btnSwitchCamera.setEnabled(enabled);
        activity.updateTransformWithFlash();

        // Update the camera.
        Camera camera = activity.camera;
        // When camera or its control is null, the flag and views still change but the hardware
        // torch is not touched.
        if (camera != null) {
            CameraControl cameraControl = camera.getCameraControl();
            if (cameraControl != null) {
                cameraControl.enableTorch(activity.isTorchOn);
            }
        }

        activity.updateFlashButton();
    }

    public TorchToggleListener(AdvanceImageCaptureActivity activity) {
        this.activity = activity;
    }
}
