// Part of the CameraX stand-in: a camera's control. It keeps the torch, zoom and flash mode and
// reports them through the camera's info.
package androidx.camera.core;

public final class CameraControl {
    private final CameraInfo info;
    /** The flash mode that the next capture would use. */
    public int flashMode = ImageCapture.FLASH_MODE_OFF;

    CameraControl(CameraInfo info) {
        this.info = info;
    }

    public void enableTorch(boolean torch) {
        // Without a flash unit the torch stays off.
        if (info.hasFlashUnit()) info.torchState.setValue(torch ? 1 : 0);
    }

    public void setLinearZoom(float linearZoom) {
        info.zoomState.setValue(new ZoomState(Math.max(0f, Math.min(1f, linearZoom))));
    }
}
