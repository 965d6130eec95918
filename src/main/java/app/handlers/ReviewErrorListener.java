/*
 * Shows the failure's message in a long toast. String.valueOf turns a null message into the text
 * null rather than throwing.
 */
package app.handlers;

import android.widget.Toast;

import com.elvetor.heightofobject.BaseActivity;
import com.google.android.play.core.tasks.OnFailureListener;

public final class ReviewErrorListener implements OnFailureListener {

    public final BaseActivity activity;

    public ReviewErrorListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        Toast.makeText(this.activity, String.valueOf(e.getMessage()), 1).show();
    }
}
