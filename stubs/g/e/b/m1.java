// Part of the CameraX stand-in: a camera bound to a lifecycle (a = its info, d = its control).
// There is no camera device; the back camera (lens facing 1) has a flash unit, the front one not.
package g.e.b;

import g.e.b.i3.m0;

public final class m1 implements m0 {
    public final int lensFacing;
    private final s1 info;
    private final o1 control;

    public m1(int lensFacing) {
        this.lensFacing = lensFacing;
        this.info = new s1(lensFacing == 1);
        this.control = new o1(info);
    }

    public s1 a() {
        return info;
    }

    public s1 getCameraInfo() {
        return info;
    }

    public o1 d() {
        return control;
    }

    public o1 getCameraControl() {
        return control;
    }

    @Override
    public Object i() {
        return info;
    }
}
