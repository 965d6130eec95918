/*
 * Makes PictureActivity's progress bar visible as a coroutine body with no suspension point.
 * create and invoke build a fresh instance for each run, and invokeSuspend sets the visibility, so
 * it must run on the main thread.
 */
package app.handlers;

import android.view.View;
import android.widget.ProgressBar;

import kotlin.ResultKt;

import com.elvetor.heightofobject.PictureActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
    c = "com.elvetor.heightofobject.PictureActivity$showProgressBar$2",
    f = "PictureActivity.kt",
    l = {},
    m = "invokeSuspend"
)
public final class ShowProgressBarContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PictureActivity activity;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The new instance captures only the activity, so every run acts on the same progress bar.
        return (Continuation<Unit>) (Continuation) new ShowProgressBarContinuation(activity, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ShowProgressBarContinuation) (Continuation) this.create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object it) {
        // A failed result passed in is rethrown before the view is changed.
        ResultKt.throwOnFailure(it);

        ProgressBar pb = this.activity.progressBar;
        pb.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }

    public ShowProgressBarContinuation(PictureActivity activity, Continuation<? super ShowProgressBarContinuation> continuation) {
        // Arity 2 matches Function2, which takes a scope and a completion.
        super(2, (Continuation) continuation);
        this.activity = activity;
    }
}
