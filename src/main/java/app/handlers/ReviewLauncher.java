/*
 * Uses the ReviewInfo that ReviewRequestListener stored on the activity. When b() on it returns
 * true, a Task is created locally and g(null) is called on it. Otherwise the Play Core dialog
 * wrapper activity is started with the confirmation intent, the window's current system UI flags
 * and a result receiver bound to a task source, and that source's task is used. Three toast
 * listeners then attach to whichever task results.
 */
package app.handlers;

import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.elvetor.heightofobject.BaseActivity;

import java.util.concurrent.Executor;

public final class ReviewLauncher implements Runnable {
    public final BaseActivity activity;

    @Override
    public final void run() {
        BaseActivity activity = this.activity;
        ReviewInfo it = activity.reviewInfo;
        // Without a stored ReviewInfo the run does nothing, which includes the case after a failed
        // request.
        if (it != null) {
            h.d.b.d.a.g.f_2 reviewManager = (h.d.b.d.a.g.f_2) activity.reviewManager;

            // Starts the in-app review flow and reports its outcome with toasts.
            Task<Void> task;
            if (it.b()) {
                task = new Task<>();
                task.g(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", it.a());
                int uiVisibility = activity.getWindow().getDecorView().getWindowSystemUiVisibility();
                intent.putExtra("window_flags", uiVisibility);
                h.d.b.d.a.i.n taskSource = new h.d.b.d.a.i.n<>();
                intent.putExtra("result_receiver", new h.d.b.d.a.g.e_2(reviewManager.b, taskSource));
                activity.startActivity(intent);
                task = taskSource.a;
            }

            // The success and failure listeners run on the main thread executor. The third listener is added
            // without an executor.
            Executor executor = TaskExecutors.MAIN_THREAD;
            task.addOnSuccessListener(executor, new FeedbackSuccessListener(activity));
            task.addOnFailureListener(executor, new ReviewErrorListener(activity));
            // On success both the thanks toast and the Completed toast show; on failure the error
            // message toast and the Completed toast show.
            task.addOnCompleteListener(new ReviewCompleteListener(activity));
        }
    }

    public ReviewLauncher(BaseActivity activity) {
        this.activity = activity;
    }
}
