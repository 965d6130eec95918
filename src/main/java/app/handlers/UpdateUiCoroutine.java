/*
 * A two-argument suspend lambda that refreshes TreeHeightActivity's loading indicator. invoke
 * builds a fresh instance bound to the given continuation and runs its body at once. The body
 * rethrows a failed resume result, calls updateStatus and returns Unit, with no suspension point
 * in between.
 */
package app.handlers;

import com.elvetor.heightofobject.TreeHeightActivity;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.elvetor.heightofobject.TreeHeightActivity$updateui$2", f = "TreeHeightActivity.kt", l = {}, m = "invokeSuspend")
public final class UpdateUiCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TreeHeightActivity activity;

    public UpdateUiCoroutine(final TreeHeightActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        activity.getLoadingIndicator().updateStatus();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new UpdateUiCoroutine(activity, completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or these
        // casts throw ClassCastException.
        return ((UpdateUiCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
