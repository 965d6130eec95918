// Stand-in for Play Core 1.x's Task under its shrunk name: a = add a complete listener,
// b = add a failure listener, c = add a success listener, d = the result, e = successful,
// g = set the result. Listeners added after completion run at once on their executor.
package h.d.b.d.a.i;

import com.google.android.play.core.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class r<ResultT> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private ResultT result;
    private Exception exception;

    public r<ResultT> addOnCompleteListener(a listener) {
        return when(e_2.a, () -> listener.a(this));
    }

    public r<ResultT> b(Executor executor, b listener) {
        return when(executor, () -> {
            if (exception != null) listener.b(exception);
        });
    }

    public r<ResultT> c(Executor executor, OnSuccessListener<? super ResultT> listener) {
        return when(executor, () -> {
            if (exception == null) listener.onSuccess(result);
        });
    }

    public synchronized ResultT d() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    public synchronized boolean e() {
        return complete && exception == null;
    }

    public void g(ResultT value) {
        finish(value, null);
    }

    public void setException(Exception e) {
        finish(null, e);
    }

    private void finish(ResultT value, Exception e) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            exception = e;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable runnable : toRun) runnable.run();
    }

    private r<ResultT> when(Executor executor, Runnable listener) {
        Runnable onExecutor = () -> executor.execute(listener);
        synchronized (this) {
            if (!complete) {
                pending.add(onExecutor);
                return this;
            }
        }
        onExecutor.run();
        return this;
    }
}
