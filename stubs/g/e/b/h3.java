// Part of the CameraX stand-in: a zoom state (a = the zoom ratio).
package g.e.b;

public final class h3 {
    public static final float MIN_RATIO = 1f;
    public static final float MAX_RATIO = 8f;
    private final float linearZoom;

    public h3(float linearZoom) {
        this.linearZoom = linearZoom;
    }

    public float a() {
        return MIN_RATIO + (MAX_RATIO - MIN_RATIO) * linearZoom;
    }
}
