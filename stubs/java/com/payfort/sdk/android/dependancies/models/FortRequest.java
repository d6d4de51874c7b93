/* Stand-in for PayFort's FortRequest (com.payfort.sdk.android.dependancies.models; billing SDK, not served here): the request parameters and the response-page flag of one payment. */
package com.payfort.sdk.android.dependancies.models;

import java.util.Map;

public class FortRequest {
    private Map<String, Object> requestMap;
    private boolean showResponsePage;

    public Map<String, Object> getRequestMap() {
        return requestMap;
    }

    public void setRequestMap(Map<String, Object> requestMap) {
        this.requestMap = requestMap;
    }

    public boolean isShowResponsePage() {
        return showResponsePage;
    }

    public void setShowResponsePage(boolean showResponsePage) {
        this.showResponsePage = showResponsePage;
    }
}
