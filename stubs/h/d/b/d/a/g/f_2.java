// Stand-in for Play Core 1.x's ReviewManager implementation under its shrunk name (b = its main
// Handler). The Play Store is not here: a review flow is granted at once, and its confirmation
// opens PlayCoreDialogWrapperActivity, which completes it.
package h.d.b.d.a.g;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import com.google.android.play.core.tasks.Task;

public final class f_2 implements ReviewManager {
    public final Handler b = new Handler(Looper.getMainLooper());
    private final Context context;

    public f_2(Context context) {
        this.context = context;
    }

    @Override
    public Task<ReviewInfo> requestReviewFlow() {
        PendingIntent confirmation = PendingIntent.getActivity(context, 0,
                new Intent(context, PlayCoreDialogWrapperActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Task<ReviewInfo> task = new Task<>();
        task.g(new ReviewInfo(confirmation, false));
        return task;
    }
}
