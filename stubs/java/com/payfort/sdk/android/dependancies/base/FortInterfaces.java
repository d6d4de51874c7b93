/* Stand-in for PayFort's FortInterfaces (com.payfort.sdk.android.dependancies.base; billing SDK, not served here): the outcome callbacks of one payment. */
package com.payfort.sdk.android.dependancies.base;

import java.util.Map;

public final class FortInterfaces {
    private FortInterfaces() {
    }

    public interface OnTnxProcessed {
        void onCancel(Map<String, Object> requestParamsMap, Map<String, Object> responseMap);

        void onSuccess(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap);

        void onFailure(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap);
    }
}
