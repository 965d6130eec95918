// Part of the CameraX stand-in: an image output configuration (y = target rotation, u = target
// resolution, each with a default; its builder a sets them).
package g.e.b.i3;

import android.util.Size;

public interface h1 {
    int y(int defaultRotation);

    Size u(Size defaultResolution);

    interface a {
        Object a(int rotation);

        Object b(Size resolution);
    }
}
