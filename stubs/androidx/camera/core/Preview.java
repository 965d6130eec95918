// Part of the CameraX stand-in: the preview use case. With no camera device, the PreviewView it
// feeds shows a plain placeholder while a camera is attached.
package androidx.camera.core;

import androidx.camera.view.PreviewView;

public final class Preview extends UseCase {
    private PreviewView.SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(PreviewView.SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        showOrClear();
    }

    @Override
    public void attach(Camera camera) {
        super.attach(camera);
        showOrClear();
    }

    private void showOrClear() {
        if (surfaceProvider != null) {
            surfaceProvider.onStreaming(camera != null);
        }
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
