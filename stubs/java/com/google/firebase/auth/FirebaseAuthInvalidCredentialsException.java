/* Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException (com.google.firebase.auth; not served here): a wrong verification code or a malformed phone number. */
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
