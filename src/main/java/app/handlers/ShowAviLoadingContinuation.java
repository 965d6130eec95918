/*
 * Shows TreeHeightActivity's loading indicator as a coroutine body. create pairs a fresh instance
 * with a completion continuation, and invoke creates one and runs it at once. invokeSuspend then
 * does all the view work in one step, with no suspension point.
 */
package app.handlers;

import android.view.View;
import android.view.animation.AnimationUtils;

import kotlin.ResultKt;

import com.elvetor.heightofobject.TreeHeightActivity;
import com.wang.avi.AVLoadingIndicatorView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that fades in and shows TreeHeightActivity's loading indicator. It touches
 * views, so it must run on the main thread.
 */
@DebugMetadata(
    c = "com.elvetor.heightofobject.TreeHeightActivity$showAviLoading$2",
    f = "TreeHeightActivity.kt",
    l = {},
    m = "invokeSuspend"
)
public final class ShowAviLoadingContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TreeHeightActivity activity;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start needs its own instance because a SuspendLambda carries per-run state; the
        // activity is the only captured value.
        return (Continuation<Unit>) (Continuation) new ShowAviLoadingContinuation(activity, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ShowAviLoadingContinuation) (Continuation) this.create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object it) {
        // A failed result passed in is rethrown here, before any view is touched.
        ResultKt.throwOnFailure(it);

        AVLoadingIndicatorView indicator = this.activity.getLoadingIndicator();
        indicator.startAnimation(AnimationUtils.loadAnimation(indicator.getContext(), android.R.anim.fade_in));
        // The view takes its layout space as the fade starts.
        indicator.setVisibility(View.VISIBLE);
        // Reset the indicator's state and post its delayed runnable.
        AVLoadingIndicatorView resetIndicator = this.activity.getLoadingIndicator();
        resetIndicator.n = -1L;
        resetIndicator.q = false;
        resetIndicator.removeCallbacks(resetIndicator.r);
        // p is set right after s is posted, so a later run while p is still true posts nothing
        // more. n, q and r are reset on every run.
        if (!resetIndicator.p) {
            resetIndicator.postDelayed(resetIndicator.s, 500L);
            resetIndicator.p = true;
        }

        return Unit.INSTANCE;
    }

    public ShowAviLoadingContinuation(TreeHeightActivity activity, Continuation<? super ShowAviLoadingContinuation> continuation) {
        // Arity 2 matches Function2, which takes a scope and a completion.
        super(2, (Continuation) continuation);
        this.activity = activity;
    }
}
