package app.handlers;

import android.widget.Toast;

import com.elvetor.heightofobject.BaseActivity;

/**
 * Shows a long thank-you toast. The result object passed in is ignored.
 */
public final class FeedbackSuccessListener implements h.d.b.d.a.i.c {

    public final BaseActivity activity;

    public FeedbackSuccessListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object it) {
        Toast.makeText(this.activity, "Thanks for the feedback!", 1).show();
    }
}
