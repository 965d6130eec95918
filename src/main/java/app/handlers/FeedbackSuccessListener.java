/*
 * Shows a long thank-you toast when the review task it is attached to succeeds; the result object
 * passed in is ignored.
 */
package app.handlers;

import android.widget.Toast;

import com.google.android.play.core.tasks.OnSuccessListener;
import com.elvetor.heightofobject.BaseActivity;

public final class FeedbackSuccessListener implements OnSuccessListener {

    public final BaseActivity activity;

    public FeedbackSuccessListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object it) {
        Toast.makeText(this.activity, "Thanks for the feedback!", 1).show();
    }
}
