/* Stand-in for Firebase Auth's PhoneAuthProvider (com.google.firebase.auth; not served here): "sends" a random 6-digit code per request and keeps it, so only that code signs in; only the members this app calls. */
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** verification id -> {phone number, code}; an entry is removed once it signs in. */
    private static final Map<String, String[]> PENDING = new HashMap<>();

    public static abstract class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public abstract void onCodeSent(String verificationId, ForceResendingToken token);
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    private PhoneAuthProvider() {
    }

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        verifyPhoneNumber(phoneNumber, timeout, unit, activity, callbacks, null);
    }

    /**
     * Each call, resend or not, sends a new code under a new verification id. The outcome reaches
     * the callbacks later on the main thread. There is no automatic SMS retrieval, so
     * onVerificationCompleted is never called; the user must type the code.
     */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks, ForceResendingToken token) {
        if (phoneNumber == null || callbacks == null || unit == null || activity == null) {
            throw new NullPointerException("phoneNumber, unit, activity and callbacks are required");
        }
        Handler main = new Handler(Looper.getMainLooper());
        String number = normalize(phoneNumber);
        if (!number.matches("\\+[1-9][0-9]{6,14}")) {
            main.post(() -> callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                    "The format of the phone number provided is incorrect: " + phoneNumber)));
            return;
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        String verificationId = UUID.randomUUID().toString();
        synchronized (PENDING) {
            PENDING.put(verificationId, new String[]{number, code});
        }
        ForceResendingToken resendToken = new ForceResendingToken();
        main.post(() -> callbacks.onCodeSent(verificationId, resendToken));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    /** E.164 form: spaces, dashes and brackets dropped. */
    private static String normalize(String phoneNumber) {
        return phoneNumber.replaceAll("[\\s()-]", "");
    }

    /** The phone number the credential verifies, consuming its verification id; null if the id or code is wrong. */
    static String redeem(PhoneAuthCredential credential) {
        if (credential == null || credential.verificationId == null) {
            return null;
        }
        synchronized (PENDING) {
            String[] pending = PENDING.get(credential.verificationId);
            if (pending == null || !pending[1].equals(credential.smsCode)) {
                return null;
            }
            PENDING.remove(credential.verificationId);
            return pending[0];
        }
    }
}
