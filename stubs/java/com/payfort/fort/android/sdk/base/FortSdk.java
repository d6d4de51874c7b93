/* Stand-in for PayFort's FortSdk (com.payfort.fort.android.sdk.base; billing SDK, not served here): it has no payment screen, so every purchase answers unpaid (declined). */
package com.payfort.fort.android.sdk.base;

import android.app.Activity;

import com.payfort.fort.android.sdk.base.callbacks.FortCallBackManager;
import com.payfort.sdk.android.dependancies.base.FortInterfaces;
import com.payfort.sdk.android.dependancies.models.FortRequest;

import java.util.HashMap;
import java.util.Map;

public final class FortSdk {
    private static final FortSdk INSTANCE = new FortSdk();

    public static final class ENVIRONMENT {
        public static final String TEST = "https://sbcheckout.payfort.com";
        public static final String PRODUCTION = "https://checkout.payfort.com";

        private ENVIRONMENT() {
        }
    }

    private FortSdk() {
    }

    public static FortSdk getInstance() {
        return INSTANCE;
    }

    /** Answers the purchase at once as declined ("13": purchase failure). */
    public void registerCallback(Activity context, FortRequest fortRequest, String environment, int requestCode,
                                 FortCallBackManager callbackManager, boolean showLoading, FortInterfaces.OnTnxProcessed callback) {
        Map<String, Object> response = new HashMap<>(fortRequest.getRequestMap());
        response.put("status", "13");
        response.put("response_message", "Transaction declined");
        callback.onFailure(fortRequest.getRequestMap(), response);
    }
}
