// Part of the CameraX stand-in (CameraX drives a device and is not served): the ImageCapture use
// case under its shrunk name. e/f = its own and its current configuration, i = a builder of a
// configuration, k = the configuration merged for a camera, h = the target rotation, t = the crop
// ratio, q = its lock, s = the flash mode, J = push the flash mode to the camera, I = take a
// picture. No sensor: a capture writes a small plain JPEG to the requested file.
package g.e.b;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Rational;
import android.util.Size;

import androidx.camera.core.UseCase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

import g.e.b.i3.h1;
import g.e.b.i3.k2;

public final class f2 extends UseCase {
    public k2 e;
    public k2 f;
    /** Defaults of an extension and of the camera, merged into f by k; none here. */
    public k2 d_3;
    public k2 h_4;
    public Rational t;
    public final Object q = new Object();
    public int s;

    f2(Config config) {
        e = config;
        f = config;
        s = config.flashMode;
    }

    public int h() {
        return ((h1) f).y(0);
    }

    public k2.a i(k2 config) {
        return new f_2((Config) config);
    }

    public k2 k(Object cameraInfo, k2 extendedConfig, k2 cameraConfig) {
        Config merged = new f_2((Config) e).d();
        if (merged.rotation == -1 && cameraConfig != null) merged.rotation = ((Config) cameraConfig).rotation;
        return merged;
    }

    public void J() {
        if (camera != null) camera.d().flashMode = s;
    }

    public void I(o options, Executor executor, OnImageSavedCallback callback) {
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
    public static final class Config implements k2, h1 {
        int rotation = -1;
        Size resolution;
        int flashMode = 2;

        @Override
        public int y(int defaultRotation) {
            return rotation == -1 ? defaultRotation : rotation;
        }

        @Override
        public Size u(Size defaultResolution) {
            return resolution == null ? defaultResolution : resolution;
        }
    }

    /** The builder of an image capture and of its configuration. */
    public static final class f_2 implements k2.a, h1.a {
        private final Config config = new Config();

        public f_2() {
        }

        f_2(Config from) {
            config.rotation = from.rotation;
            config.resolution = from.resolution;
            config.flashMode = from.flashMode;
        }

        @Override
        public f_2 a(int rotation) {
            config.rotation = rotation;
            return this;
        }

        @Override
        public f_2 b(Size resolution) {
            config.resolution = resolution;
            return this;
        }

        @Override
        public Config d() {
            return new f_2(config).config;
        }

        public f_2 setTargetRotation(int rotation) {
            return a(rotation);
        }

        public f_2 setFlashMode(int flashMode) {
            config.flashMode = flashMode;
            return this;
        }

        public f2 build() {
            return new f2(d());
        }
    }

    /** Where a capture is written; only a file is supported here. */
    public static final class o {
        final File file;

        public o(File file, ContentResolver resolver, Uri saveCollection, ContentValues values,
                 OutputStream stream, Object metadata) {
            this.file = file;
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
