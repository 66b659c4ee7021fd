// Stand-in for Google Play services' OnCompleteListener (a host service): called with a task once it has finished.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnCompleteListener<T> {
    void onComplete(@NonNull Task<T> task);
}
