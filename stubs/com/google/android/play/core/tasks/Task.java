// Stand-in for Play Core 1.x's Task (Play Core is not served): g = set the result. Listeners added
// after completion run at once on their executor.
package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<ResultT> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private ResultT result;
    private Exception exception;

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        return when(TaskExecutors.MAIN_THREAD, () -> listener.onComplete(this));
    }

    public Task<ResultT> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return when(executor, () -> {
            if (exception != null) listener.onFailure(exception);
        });
    }

    public Task<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) {
        return when(executor, () -> {
            if (exception == null) listener.onSuccess(result);
        });
    }

    /**
     * A failed task throws a plain RuntimeException here, where Play Core throws its
     * RuntimeExecutionException.
     */
    public synchronized ResultT getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    public synchronized boolean isSuccessful() {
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

    private Task<ResultT> when(Executor executor, Runnable listener) {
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
