// Stand-in for Google Play services' OnFailureListener (a host service): called with a task's exception when it fails.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnFailureListener {
    void onFailure(@NonNull Exception e);
}
