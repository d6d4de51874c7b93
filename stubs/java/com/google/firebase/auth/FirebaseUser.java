/* Stand-in for Firebase Auth's FirebaseUser (com.google.firebase.auth; not served here): the signed-in user; the app only holds it, so it has no members. */
package com.google.firebase.auth;

public class FirebaseUser {
    FirebaseUser() {
    }
}
