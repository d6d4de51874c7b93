/* Stand-in for Firebase Auth's AuthResult (com.google.firebase.auth; not served here): the result of a successful sign-in; only the members this app calls. */
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
