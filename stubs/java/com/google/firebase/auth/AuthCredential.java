// Stand-in for Firebase Auth's AuthCredential (a sign-in service): what a sign-in is made with.
package com.google.firebase.auth;

/**
 * Empty here; Firebase's also names the provider.
 */
public abstract class AuthCredential {
}
