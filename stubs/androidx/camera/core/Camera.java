// Part of the CameraX stand-in: a camera bound to a lifecycle. There is no camera device; the back
// camera (lens facing 1) has a flash unit, the front one not.
package androidx.camera.core;

import androidx.camera.core.impl.CameraInternal;

public final class Camera implements CameraInternal {
    public final int lensFacing;
    private final CameraInfo info;
    private final CameraControl control;

    public Camera(int lensFacing) {
        this.lensFacing = lensFacing;
        this.info = new CameraInfo(lensFacing == CameraSelector.LENS_FACING_BACK);
        this.control = new CameraControl(info);
    }

    public CameraInfo getCameraInfo() {
        return info;
    }

    public CameraControl getCameraControl() {
        return control;
    }

    @Override
    public Object getCameraInfoInternal() {
        return info;
    }
}
