// Stand-in for Google Play services' Task (a host service): a finished result or failure, reported to listeners on the main looper.
package com.google.android.gms.tasks;

import android.app.Activity;

import androidx.annotation.NonNull;

public class Task<T> {

    private final T result;
    private final Exception exception;

    /** A finished task: it failed when exception is not null. */
    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnSuccessListener(@NonNull final OnSuccessListener<? super T> listener) {
        if (isSuccessful()) TaskExecutors.MAIN_THREAD.execute(() -> listener.onSuccess(result));
        return this;
    }

    public Task<T> addOnFailureListener(@NonNull final OnFailureListener listener) {
        if (!isSuccessful()) TaskExecutors.MAIN_THREAD.execute(() -> listener.onFailure(exception));
        return this;
    }

    public Task<T> addOnCompleteListener(@NonNull Activity activity, @NonNull final OnCompleteListener<T> listener) {
        // The activity is ignored; the real listener is removed when that activity stops.
        TaskExecutors.MAIN_THREAD.execute(() -> listener.onComplete(this));
        return this;
    }
}
