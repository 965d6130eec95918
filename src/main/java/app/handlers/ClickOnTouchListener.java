package app.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.elvetor.heightofobject.PictureActivity;

public final class ClickOnTouchListener implements View.OnTouchListener {
    public final PictureActivity activity;

    public ClickOnTouchListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 1 is ACTION_UP, so a click fires once, on release.
        if (motionEvent.getAction() == 1) {
            view.performClick();
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
