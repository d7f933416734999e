// Stand-in for Play services tasks (com.google.android.gms:play-services-tasks): the success callback of a task.
package com.google.android.gms.tasks;

/** Called with the result of a successful task. */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
