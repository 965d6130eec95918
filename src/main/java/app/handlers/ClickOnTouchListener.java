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
        // On release a view that is not clickable is clicked here, while a clickable one clicks
        // itself in its own touch handling, so a click fires once.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && !view.isClickable()) {
            view.performClick();
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
