// Part of the CameraX stand-in (CameraX drives a device and is not served): the ImageCapture use
// case. No sensor: a capture writes a small plain JPEG to the requested file.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Rational;
import android.util.Size;

import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.UseCaseConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int FLASH_MODE_OFF = 2;

    public UseCaseConfig mUseCaseConfig;
    public UseCaseConfig mCurrentConfig;
    /** Defaults of an extension and of the camera, merged into mCurrentConfig; none here. */
    public UseCaseConfig mExtendedConfig;
    public UseCaseConfig mCameraConfig;
    public Rational mCropAspectRatio;
    public final Object mLockedFlashMode = new Object();
    public int mFlashMode;

    ImageCapture(Config config) {
        mUseCaseConfig = config;
        mCurrentConfig = config;
        mFlashMode = config.flashMode;
    }

    public int getTargetRotation() {
        return ((ImageOutputConfig) mCurrentConfig).getTargetRotation(0);
    }

    public UseCaseConfig.Builder getUseCaseConfigBuilder(UseCaseConfig config) {
        return new Builder((Config) config);
    }

    public UseCaseConfig mergeConfigs(Object cameraInfo, UseCaseConfig extendedConfig,
                                      UseCaseConfig cameraDefaultConfig) {
        Config merged = new Builder((Config) mUseCaseConfig).getUseCaseConfig();
        if (merged.rotation == -1 && cameraDefaultConfig != null) {
            merged.rotation = ((Config) cameraDefaultConfig).rotation;
        }
        return merged;
    }

    public void trySetFlashModeToCameraControl() {
        if (camera != null) camera.getCameraControl().flashMode = mFlashMode;
    }

    /**
     * Writes a fixed gray 640 by 480 JPEG to the file without reading any camera, unlike CameraX,
     * which saves a frame captured from the bound camera; success or an IO error still reaches the
     * callback through the executor.
     */
    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        try (OutputStream out = new FileOutputStream(options.file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException error) {
            executor.execute(() -> callback.onError(error));
            return;
        }
        Uri saved = Uri.fromFile(options.file);
        executor.execute(() -> callback.onImageSaved(() -> saved));
    }

    /** The configuration of an image capture. */
    public static final class Config implements UseCaseConfig, ImageOutputConfig {
        int rotation = -1;
        Size resolution;
        int flashMode = FLASH_MODE_OFF;

        @Override
        public int getTargetRotation(int valueIfMissing) {
            return rotation == -1 ? valueIfMissing : rotation;
        }

        @Override
        public Size getTargetResolution(Size valueIfMissing) {
            return resolution == null ? valueIfMissing : resolution;
        }
    }

    /** The builder of an image capture and of its configuration. */
    public static final class Builder implements UseCaseConfig.Builder, ImageOutputConfig.Builder {
        private final Config config = new Config();

        public Builder() {
        }

        Builder(Config from) {
            config.rotation = from.rotation;
            config.resolution = from.resolution;
            config.flashMode = from.flashMode;
        }

        @Override
        public Builder setTargetRotation(int rotation) {
            config.rotation = rotation;
            return this;
        }

        @Override
        public Builder setTargetResolution(Size resolution) {
            config.resolution = resolution;
            return this;
        }

        @Override
        public Config getUseCaseConfig() {
            return new Builder(config).config;
        }

        public Builder setFlashMode(int flashMode) {
            config.flashMode = flashMode;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(getUseCaseConfig());
        }
    }

    /** Where a capture is written; only a file is supported here. */
    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public interface OutputFileResults {
        Uri getSavedUri();
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults results);

        void onError(Exception exception);
    }
}
