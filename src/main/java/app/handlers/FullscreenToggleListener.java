package app.handlers;

import android.view.View;
import android.widget.TextView;

import com.elvetor.heightofobject.PictureActivity;

public final class FullscreenToggleListener implements View.OnClickListener {
    public final PictureActivity activity;

    public FullscreenToggleListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PictureActivity activity = this.activity;
        TextView fullscreenContent;
        // When the controls are visible they are hidden. Otherwise the bars are shown, the
        // controls are marked visible, and a hide is scheduled.
        if (activity.controlsVisible) {
            activity.hide();
        } else {
            fullscreenContent = activity.fullscreenContent;
            // Keep the layout fullscreen while the system bars come back.
            fullscreenContent.setSystemUiVisibility(1536);

            activity.controlsVisible = true;
            // showRunnable hides the bars: cancelling a pending one keeps it from undoing the show
            // that hideRunnable2 (the controls) runs below.
            activity.hideHandler.removeCallbacks(activity.showRunnable);
            activity.hideHandler.postDelayed(activity.hideRunnable2, 300L);
        }
    }
}
