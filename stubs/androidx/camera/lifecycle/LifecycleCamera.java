// Part of the CameraX stand-in: a camera owned by a lifecycle, with its lock and its use cases.
package androidx.camera.lifecycle;

import androidx.camera.core.Camera;
import androidx.camera.core.internal.CameraUseCaseAdapter;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleCamera {
    public final Object mLock = new Object();
    public final CameraUseCaseAdapter mCameraUseCaseAdapter;
    private final LifecycleOwner owner;
    boolean active;

    LifecycleCamera(LifecycleOwner owner, Camera camera) {
        this.owner = owner;
        this.mCameraUseCaseAdapter = new CameraUseCaseAdapter(camera);
    }

    public LifecycleOwner getLifecycleOwner() {
        return owner;
    }
}
