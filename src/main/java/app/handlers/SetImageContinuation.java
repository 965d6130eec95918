/*
 * Continuation object for a suspending function of TreeHeightActivity. When resumed, it records
 * the value it was resumed with and a resume mark, then calls processBitmap again with itself as
 * the continuation.
 */
package app.handlers;

import com.elvetor.heightofobject.TreeHeightActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.elvetor.heightofobject.TreeHeightActivity",
    f = "TreeHeightActivity.kt",
    l = {912},
    m = "setImageOnMainThread"
)
public final class SetImageContinuation extends ContinuationImpl {
    // Holds the value passed in on resumption, where processBitmap, which receives this object,
    // can reach it.
    public Object result;
    public int label;
    public final TreeHeightActivity activity;

    public SetImageContinuation(TreeHeightActivity activity, Continuation<? super SetImageContinuation> completion) {
        super((Continuation) completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return activity.processBitmap(null, this);
    }
}
