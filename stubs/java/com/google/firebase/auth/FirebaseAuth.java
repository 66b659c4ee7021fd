// Stand-in for Firebase Auth's FirebaseAuth (a sign-in service): a phone sign-in succeeds only with the code sent for its verification id.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential phone = (PhoneAuthCredential) credential;
            String sent = phone.verificationId == null ? null : PhoneAuthProvider.sentCodes.get(phone.verificationId);
            if (sent != null && sent.equals(phone.getSmsCode())) {
                return new Task<>(new AuthResult() {
                }, null);
            }
        }
        // Any credential that is not a phone one fails here, unlike in Firebase.
        return new Task<>(null, new FirebaseAuthInvalidCredentialsException("The SMS verification code is invalid."));
    }
}
