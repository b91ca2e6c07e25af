/*
 * Stand-in for Google Play services' Task, which no registry here serves: every task is complete
 * and successful from the start. As in Play services, success listeners run on the main thread,
 * posted to its looper (so a listener never runs inside the call that adds it).
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final TResult result;

    Task(TResult result) {
        this.result = result;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }

    /** A successful task never calls its failure listeners. */
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return this;
    }
}
