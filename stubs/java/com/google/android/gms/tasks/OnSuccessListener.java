// Stand-in for Google Play services' OnSuccessListener (a host service): called with a task's result when it succeeds.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
