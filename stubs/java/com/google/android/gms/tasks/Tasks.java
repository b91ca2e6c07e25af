/* Stand-in for Google Play services' Tasks, which no registry here serves: makes finished tasks. */
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result);
    }
}
