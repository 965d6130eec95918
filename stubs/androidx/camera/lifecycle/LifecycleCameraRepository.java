// Part of the CameraX stand-in: the cameras of each lifecycle, by owner and lens, under one lock.
package androidx.camera.lifecycle;

import androidx.camera.core.Camera;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Cameras are keyed here by owner and lens facing, where CameraX keys them by owner and camera id.
 */
public final class LifecycleCameraRepository {
    public final Object mLock = new Object();
    public final Map<Key, LifecycleCamera> mCameraMap = new HashMap<>();

    /** The key of one lifecycle's camera. */
    public static final class Key {
        final LifecycleOwner owner;
        final int lensFacing;

        Key(LifecycleOwner owner, int lensFacing) {
            this.owner = owner;
            this.lensFacing = lensFacing;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key && ((Key) o).owner == owner && ((Key) o).lensFacing == lensFacing;
        }

        @Override
        public int hashCode() {
            return Objects.hash(System.identityHashCode(owner), lensFacing);
        }
    }

    public LifecycleCamera activate(LifecycleOwner owner, int lensFacing) {
        synchronized (mLock) {
            LifecycleCamera camera = mCameraMap.get(new Key(owner, lensFacing));
            if (camera == null) {
                camera = new LifecycleCamera(owner, new Camera(lensFacing));
                mCameraMap.put(new Key(owner, lensFacing), camera);
            }
            for (LifecycleCamera other : mCameraMap.values()) {
                if (other.getLifecycleOwner() == owner) other.active = other == camera;
            }
            return camera;
        }
    }

    /** Marks an owner's cameras inactive. */
    public void setInactive(LifecycleOwner owner) {
        synchronized (mLock) {
            for (LifecycleCamera camera : mCameraMap.values()) {
                if (camera.getLifecycleOwner() == owner) camera.active = false;
            }
        }
    }
}
