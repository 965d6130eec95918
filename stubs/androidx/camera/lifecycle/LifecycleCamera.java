// Part of the CameraX stand-in: a camera owned by a lifecycle (a = its lock, c = its use cases,
// m = its owner).
package androidx.camera.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import g.e.b.j3.e_2;
import g.e.b.m1;

public final class LifecycleCamera {
    public final Object a = new Object();
    public final e_2 c;
    private final LifecycleOwner owner;
    boolean active;

    LifecycleCamera(LifecycleOwner owner, m1 camera) {
        this.owner = owner;
        this.c = new e_2(camera);
    }

    public LifecycleOwner m() {
        return owner;
    }
}
