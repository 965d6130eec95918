package app.handlers;

import androidx.lifecycle.Observer;

import com.elvetor.heightofobject.AdvanceImageCaptureActivity;
import com.elvetor.heightofobject.R;

import androidx.camera.core.ZoomState;

/**
 * A zoom ratio observer.
 */
public final class ZoomRatioObserver implements Observer {
    public final AdvanceImageCaptureActivity activity;

    @Override
    public final void onChanged(Object value) {
        // Each observed value must be a ZoomState; its zoom ratio fills the zoom_ratio string.
        ZoomState state = (ZoomState) value;
        activity.getViewBinding().zoomRatioText.setText(
                activity.getString(R.string.zoom_ratio, Float.valueOf(state.getZoomRatio())));
    }

    public ZoomRatioObserver(AdvanceImageCaptureActivity activity) {
        this.activity = activity;
    }
}
