// Stand-in for Play services tasks (com.google.android.gms:play-services-tasks): a task that is already complete.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/** A finished task holding its result. */
public class Task<TResult> {
    private final TResult result;

    private Task(TResult result) {
        this.result = result;
    }

    /** A task already completed with the given result. */
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result);
    }

    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        executor.execute(() -> listener.onSuccess(result));
        return this;
    }
}
