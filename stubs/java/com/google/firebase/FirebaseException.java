// Stand-in for Firebase's FirebaseException (a sign-in service): the base of the sign-in errors.
package com.google.firebase;

import androidx.annotation.NonNull;

public class FirebaseException extends Exception {

    public FirebaseException(@NonNull String message) {
        super(message);
    }
}
