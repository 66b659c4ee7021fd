// Stand-in for Firebase Auth's AuthResult (a sign-in service): the result of a sign-in.
package com.google.firebase.auth;

/**
 * Empty here; Firebase's also gives the signed-in user.
 */
public interface AuthResult {
}
