// Part of the CameraX stand-in (CameraX drives a device and is not served): a use case and the
// camera it is attached to.
package androidx.camera.core;

public abstract class UseCase {
    protected Camera camera;

    public Camera getCamera() {
        return camera;
    }

    public void attach(Camera camera) {
        this.camera = camera;
    }
}
