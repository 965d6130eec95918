// Part of the CameraX stand-in: the cameras of each lifecycle (a = its lock, b_3 = the cameras by
// owner and lens, f = mark an owner's cameras inactive).
package androidx.camera.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import g.e.b.m1;

public final class LifecycleCameraRepository {
    public final Object a = new Object();
    public final Map<a, LifecycleCamera> b_3 = new HashMap<>();

    /** The key of one lifecycle's camera. */
    public static final class a {
        final LifecycleOwner owner;
        final int lensFacing;

        a(LifecycleOwner owner, int lensFacing) {
            this.owner = owner;
            this.lensFacing = lensFacing;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof a && ((a) o).owner == owner && ((a) o).lensFacing == lensFacing;
        }

        @Override
        public int hashCode() {
            return Objects.hash(System.identityHashCode(owner), lensFacing);
        }
    }

    public LifecycleCamera activate(LifecycleOwner owner, int lensFacing) {
        synchronized (a) {
            LifecycleCamera camera = b_3.get(new a(owner, lensFacing));
            if (camera == null) {
                camera = new LifecycleCamera(owner, new m1(lensFacing));
                b_3.put(new a(owner, lensFacing), camera);
            }
            for (LifecycleCamera other : b_3.values()) {
                if (other.m() == owner) other.active = other == camera;
            }
            return camera;
        }
    }

    public void f(LifecycleOwner owner) {
        synchronized (a) {
            for (LifecycleCamera camera : b_3.values()) {
                if (camera.m() == owner) camera.active = false;
            }
        }
    }
}
