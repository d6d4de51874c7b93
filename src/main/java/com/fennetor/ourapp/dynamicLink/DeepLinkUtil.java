/*
 * Builds and reads Firebase Dynamic Links and splits link strings into parts. initDeepLink has to
 * run before buildDeepLink, because the domain prefix and link target come from fields it sets.
 * receiveDeepLink stores the last received link, and its text after the final '?', in fields that
 * later code can read. The remaining helpers are string and URI parsers that touch no fields.
 */
package com.fennetor.ourapp.dynamicLink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class DeepLinkUtil {
    public static final String TAG = "DeepLinkUtil";
    /**
     * ENCRYPTED_STRING and deepLinkReceived start as null, and the other three start empty until
     * initDeepLink or receiveDeepLink assigns them.
     */
    String DEEP_LINK_DOMAIN_CODE = "", LINK_PREFIX = "", ENCRYPTED_STRING, deepLinkReceived, getPID = "";



    /**
     * The prefix argument becomes the link's domain prefix, while domain is joined with trackingId
     * to form the target link.
     */
    public void initDeepLink(String prefix, String domain, String trackingId) {
        DEEP_LINK_DOMAIN_CODE = prefix;
        LINK_PREFIX = domain;
        ENCRYPTED_STRING = trackingId;
    }

    @VisibleForTesting
    public Uri buildDeepLink(String AppName, Uri ImgLink) {
        Uri deepLink;
        DynamicLink dynamicLinkUri;
        String DEEP_CODE = DEEP_LINK_DOMAIN_CODE;
        FirebaseDynamicLinks firebaseDynamicLinks = FirebaseDynamicLinks.getInstance();
        // Spaces in the app name become underscores in the preview title, buildDynamicLink
        // assembles a long link locally, and only its URI is returned.
        dynamicLinkUri = firebaseDynamicLinks.createDynamicLink()
                .setDomainUriPrefix(DEEP_CODE)
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder().build())
                .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
                        .setTitle(AppName.replace(" ", "_"))
                        .setImageUrl(ImgLink)
                        .build())
                .setIosParameters(
                        new DynamicLink.IosParameters.Builder("com.example.ourapp")
                                .setAppStoreId("YOUR_APP_STORE_ID")
                                .build())
                .setLink(Uri.parse(LINK_PREFIX + ENCRYPTED_STRING))
                .buildDynamicLink();
        deepLink = dynamicLinkUri.getUri();
        return deepLink;
    }

    /**
     * The lookup is asynchronous: the returned task completes with the received link, or null when
     * the intent carries none, and fails when the lookup fails.
     */
    public Task<String> receiveDeepLink(Activity activity,Intent intent) {
        // Listeners bound to the activity are dropped when it stops. On failure, getResult in the
        // continuation rethrows, so the returned task fails too.
        return FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(activity, pendingDynamicLinkData -> {
                    // Result may be null if no link is found
                    if (pendingDynamicLinkData != null) {
                        getPID = getValueFromURl(pendingDynamicLinkData.getLink().toString());
                        deepLinkReceived = pendingDynamicLinkData.getLink().toString();
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w(TAG, "getDynamicLink:onFailure", e);
                    }
                })
                .continueWith(task -> task.getResult() != null ? task.getResult().getLink().toString() : null);
    }

    public String getValueFromURl(String url){
        return StringUtils.substringAfterLast(url , "?");
    }

    public String[] getSplitValueFromURL(String url){
       // The argument is a regex, and trailing empty pieces are dropped, so "a_b_" gives two
       // elements.
       return url.split("_");
    }

    public HashMap<String, String> getQueryString(String url) {
        Uri uri = Uri.parse(url);
        HashMap<String, String> query_pairs = new HashMap<String, String>();

        // Each name maps to its first value. A URI that is not hierarchical, such as a mailto:
        // link, makes getQueryParameterNames throw.
        for (String key : uri.getQueryParameterNames()) {
            if (key != null) {
                String value = uri.getQueryParameter(key);
                if (value != null) {
                    query_pairs.put(key, value);
                }
            }
        }
        return query_pairs;
    }

}
