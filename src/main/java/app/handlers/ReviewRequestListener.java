package app.handlers;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.elvetor.heightofobject.BaseActivity;

public final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {

    public final BaseActivity activity;

    public ReviewRequestListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> request) {
        BaseActivity activity = this.activity;
        // reviewInfo becomes null unless the request succeeded, and ReviewLauncher does nothing while it is
        // null.
        activity.reviewInfo = request.isSuccessful() ? request.getResult() : null;
    }
}
