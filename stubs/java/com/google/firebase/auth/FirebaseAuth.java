/* Stand-in for Firebase Auth's FirebaseAuth (com.google.firebase.auth; not served here): phone sign-in that succeeds only with the code PhoneAuthProvider sent; only the members this app calls. */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * The returned task is already complete; play-services-tasks still delivers listeners added
     * with an Activity on the main thread, as with a real network round trip.
     */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String phoneNumber = PhoneAuthProvider.redeem(credential);
        if (phoneNumber == null) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "The sms verification code used to create the phone auth credential is invalid."));
        }
        return Tasks.forResult(new AuthResult(new FirebaseUser()));
    }
}
