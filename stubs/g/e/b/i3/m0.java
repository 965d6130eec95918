// Part of the CameraX stand-in: the camera behind a use case (i = its camera info).
package g.e.b.i3;

public interface m0 {
    Object i();
}
