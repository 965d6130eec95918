// Part of the CameraX stand-in: the camera behind a use case.
package androidx.camera.core.impl;

public interface CameraInternal {
    Object getCameraInfoInternal();
}
