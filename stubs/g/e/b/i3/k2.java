// Part of the CameraX stand-in: a use case's configuration (a = its builder, d = build).
package g.e.b.i3;

public interface k2 {
    interface a {
        k2 d();
    }
}
