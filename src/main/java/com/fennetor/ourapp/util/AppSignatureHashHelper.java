/*
 * Computes the app hash that the SMS Retriever API matches against incoming verification texts.
 * getAppSignatures asks the package manager, through the wrapped context, for the running
 * package's signatures and passes each one with the package name to hash. hash digests
 * "packageName signature" with SHA-256, keeps the first 9 bytes and Base64-encodes them. The list
 * returned holds one hash per signature, in the package manager's order, and it is empty when the
 * lookup or the digest fails.
 */
package com.fennetor.ourapp.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The 11-character app hash that the SMS Retriever API expects at the end of a verification SMS:
 * SHA-256 of "package signature", its first 9 bytes in Base64.
 */
public class AppSignatureHashHelper extends ContextWrapper {
    private static final String HASH_TYPE = "SHA-256";
    /**
     * 9 bytes are 72 bits, and Base64 writes 3 bytes as 4 characters, so they encode to exactly 12
     * characters with no padding; NUM_BASE64_CHAR then keeps the first 11.
     */
    private static final int NUM_HASHED_BYTES = 9;
    private static final int NUM_BASE64_CHAR = 11;

    public AppSignatureHashHelper(Context context) {
        super(context);
    }

    /** One hash for each signature the app is signed with. */
    public ArrayList<String> getAppSignatures() {
        ArrayList<String> appCodes = new ArrayList<>();
        try {
            String packageName = getPackageName();
            Signature[] signatures = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            for (Signature signature : signatures) {
                // toCharsString gives the signature as a hex string, and that text, not the raw
                // bytes, goes into the digest.
                appCodes.add(hash(packageName, signature.toCharsString()));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            // Both exceptions are raised before anything is added, so the caller gets an empty
            // list rather than an exception.
            Log.e("AppSignatureHashHelper", "Unable to find package to obtain hash.", e);
        }
        return appCodes;
    }

    private static String hash(String packageName, String signature) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance(HASH_TYPE);
        // The single space between the package name and the signature is part of the hashed text,
        // so any other separator gives a different hash.
        messageDigest.update((packageName + " " + signature).getBytes(StandardCharsets.UTF_8));
        byte[] hashSignature = Arrays.copyOfRange(messageDigest.digest(), 0, NUM_HASHED_BYTES);
        String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
        return base64Hash.substring(0, NUM_BASE64_CHAR);
    }
}
