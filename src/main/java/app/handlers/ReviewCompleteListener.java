/*
 * Shows a long Completed toast when the review task finishes, whether it succeeded or failed.
 * ReviewLauncher adds it alongside the success and failure listeners.
 */
package app.handlers;

import android.widget.Toast;

import com.elvetor.heightofobject.BaseActivity;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class ReviewCompleteListener implements OnCompleteListener<Void> {

    public final BaseActivity activity;

    public ReviewCompleteListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Void> it) {
        Toast.makeText(this.activity, "Completed!", 1).show();
    }
}
