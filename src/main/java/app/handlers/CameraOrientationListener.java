package app.handlers;

import android.util.Size;
import android.view.OrientationEventListener;

import com.elvetor.heightofobject.AdvanceImageCaptureActivity;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.utils.CameraOrientationUtil;
import androidx.camera.core.internal.utils.ImageUtil;

/**
 * Keeps the image capture's target rotation in step with the physical orientation of the device.
 */
public final class CameraOrientationListener extends OrientationEventListener {
    public final AdvanceImageCaptureActivity activity;

    @Override
    public void onOrientationChanged(int orientation) {
        ImageCapture imageCapture = activity.imageCapture;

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
            // of the crop ratio below needs the old value.
            int previousRotation = imageCapture.getTargetRotation();
            int currentTargetRotation = ((ImageOutputConfig) imageCapture.mCurrentConfig).getTargetRotation(-1);
            // An unchanged target rotation skips both the rebuild and the update of the crop ratio.
            if (currentTargetRotation != -1 && currentTargetRotation == rotation) {
                rotationChanged = false;
            } else {
                // Apply the new target rotation; a 90 degree turn also swaps the target resolution.
                UseCaseConfig.Builder builder = imageCapture.getUseCaseConfigBuilder(imageCapture.mUseCaseConfig);
                ImageCapture.Builder captureBuilder = (ImageCapture.Builder) builder;
                ImageOutputConfig config = captureBuilder.getUseCaseConfig();
                int configRotation = config.getTargetRotation(-1);
                if (configRotation == -1 || configRotation != rotation) {
                    ((ImageOutputConfig.Builder) builder).setTargetRotation(rotation);
                }

                if (configRotation != -1 && rotation != -1 && configRotation != rotation) {
                    int configDegrees = CameraOrientationUtil.surfaceRotationToDegrees(configRotation);
                    // Width and height swap only when the two degree values differ by 90 modulo 180.
                    // For example, 0 and 270 give 270 % 180 = 90.
                    if (Math.abs(CameraOrientationUtil.surfaceRotationToDegrees(rotation) - configDegrees) % 180 == 90) {
                        Size size = config.getTargetResolution(null);
                        if (size != null) {
                            ((ImageOutputConfig.Builder) builder).setTargetResolution(new Size(size.getHeight(), size.getWidth()));
                        }
                    }
                }

                // The use case config takes the builder's config. The current config is merged
                // again when a camera is attached, and is the use case config itself otherwise.
                imageCapture.mUseCaseConfig = captureBuilder.getUseCaseConfig();
                CameraInternal cameraInternal = imageCapture.getCamera();
                imageCapture.mCurrentConfig = cameraInternal == null
                        ? imageCapture.mUseCaseConfig
                        : imageCapture.mergeConfigs(cameraInternal.getCameraInfoInternal(), imageCapture.mExtendedConfig,
                                imageCapture.mCameraConfig);
            }

            // The crop ratio is turned by the absolute difference between the degrees of the new
            // and previous rotations.
            if (rotationChanged && imageCapture.mCropAspectRatio != null) {
                int previousDegrees = CameraOrientationUtil.surfaceRotationToDegrees(previousRotation);
                imageCapture.mCropAspectRatio = ImageUtil.getRotatedAspectRatio(
                        Math.abs(CameraOrientationUtil.surfaceRotationToDegrees(rotation) - previousDegrees),
                        imageCapture.mCropAspectRatio);
            }
        }
    }

    public CameraOrientationListener(AdvanceImageCaptureActivity activity) {
        // The activity serves as the context. Events arrive only after enable() is called.
        super(activity);
        this.activity = activity;
    }
}
