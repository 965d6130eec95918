/*
 * Keeps the zoom label in step with the camera's zoom state while it is registered.
 */
package app.handlers;

import androidx.lifecycle.Observer;

import com.elvetor.heightofobject.AdvanceImageCaptureActivity;
import com.elvetor.heightofobject.R;

import androidx.camera.core.ZoomState;

/**
 * A zoom ratio observer.
 */
public final class ZoomRatioObserver implements Observer<ZoomState> {
    public final AdvanceImageCaptureActivity activity;

    /**
     * The float from getZoomRatio is supplied as the format argument of R.string.zoom_ratio.
     */
    @Override
    public final void onChanged(ZoomState state) {
        // The zoom ratio fills the zoom_ratio string.
        activity.getViewBinding().zoomRatioText.setText(
                activity.getString(R.string.zoom_ratio, state.getZoomRatio()));
    }

    public ZoomRatioObserver(AdvanceImageCaptureActivity activity) {
        this.activity = activity;
    }
}
