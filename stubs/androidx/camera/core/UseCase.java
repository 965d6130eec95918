// Part of the CameraX stand-in (CameraX drives a device and is not served): a use case and the
// camera it is attached to.
package androidx.camera.core;

import g.e.b.m1;

public abstract class UseCase {
    protected m1 camera;

    public m1 a() {
        return camera;
    }

    public void attach(m1 camera) {
        this.camera = camera;
    }
}
