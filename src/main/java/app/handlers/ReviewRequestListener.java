package app.handlers;

import com.google.android.play.core.review.ReviewInfo;
import com.elvetor.heightofobject.BaseActivity;

public final class ReviewRequestListener implements h.d.b.d.a.i.a {

    public final BaseActivity activity;

    public ReviewRequestListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(h.d.b.d.a.i.r request) {
        BaseActivity activity = this.activity;
        // reviewInfo becomes null unless e() is true, and ReviewLauncher does nothing while it is
        // null.
        activity.reviewInfo = request.e() ? (ReviewInfo) request.d() : null;
    }
}
