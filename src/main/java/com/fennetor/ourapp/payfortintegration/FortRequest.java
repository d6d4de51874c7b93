package com.fennetor.ourapp.payfortintegration;

import java.util.Map;

/**
 * Plain holder for the request map and the response-page flag passed to the PayFort SDK.
 */
public class FortRequest extends com.payfort.sdk.android.dependancies.models.FortRequest {
    private Map<String, Object> requestMap;
    //to self open the response page : true / to handle the response() method after receive the responses from Payfort : false
    private boolean showResponsePage;

    @Override
    public Map<String, Object> getRequestMap() {
        return requestMap;
    }

    @Override
    public void setRequestMap(Map<String, Object> requestMap) {
        this.requestMap = requestMap;
    }

    @Override
    public boolean isShowResponsePage() {
        return showResponsePage;
    }

    @Override
    public void setShowResponsePage(boolean showResponsePage) {
        this.showResponsePage = showResponsePage;
    }
}
