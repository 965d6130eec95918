// Part of the CameraX stand-in: a zoom state.
package androidx.camera.core;

public final class ZoomState {
    public static final float MIN_RATIO = 1f;
    public static final float MAX_RATIO = 8f;
    private final float linearZoom;

    public ZoomState(float linearZoom) {
        this.linearZoom = linearZoom;
    }

    public float getZoomRatio() {
        return MIN_RATIO + (MAX_RATIO - MIN_RATIO) * linearZoom;
    }
}
