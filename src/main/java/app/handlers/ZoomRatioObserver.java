package app.handlers;

import androidx.lifecycle.Observer;

import com.elvetor.heightofobject.AdvanceImageCaptureActivity;
import com.elvetor.heightofobject.R;

import g.e.b.h3;

/**
 * A zoom ratio observer.
 */
public final class ZoomRatioObserver implements Observer {
    public final AdvanceImageCaptureActivity activity;

    @Override
    public final void onChanged(Object value) {
        // Each observed value must be an h3; its a() value fills the zoom_ratio string.
        h3 state = (h3) value;
        activity.getViewBinding().statusText.setText(
                activity.getString(R.string.zoom_ratio, Float.valueOf(state.a())));
    }

    public ZoomRatioObserver(AdvanceImageCaptureActivity activity) {
        this.activity = activity;
    }
}
