// Part of the CameraX stand-in: a camera's control (l = enable the torch). It keeps the torch,
// zoom and flash mode and reports them through the camera's info.
package g.e.b;

public final class o1 {
    private final s1 info;
    /** The flash mode that the next capture would use. */
    public int flashMode = 2;

    o1(s1 info) {
        this.info = info;
    }

    public void l(boolean torch) {
        enableTorch(torch);
    }

    public void enableTorch(boolean torch) {
        // Without a flash unit the torch stays off.
        if (info.e()) info.torchState.setValue(torch ? 1 : 0);
    }

    public void setLinearZoom(float linearZoom) {
        info.zoomState.setValue(new h3(Math.max(0f, Math.min(1f, linearZoom))));
    }
}
