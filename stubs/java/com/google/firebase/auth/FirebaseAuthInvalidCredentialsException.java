// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException (a sign-in service): a wrong code or a malformed phone number.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {

    /**
     * Firebase's also takes an error code.
     */
    public FirebaseAuthInvalidCredentialsException(@NonNull String message) {
        super(message);
    }
}
