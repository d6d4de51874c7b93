/*
 * Starts a PayFort purchase from an Activity and turns the SDK's three outcomes into one callback
 * carrying an int code. requestForPayment wraps the caller's map in a FortRequest, picks the
 * production or test environment from the app's base URL, and registers with the SDK. The SDK then
 * reports to the anonymous OnTnxProcessed, and each of its handlers wraps the response map in a
 * PayFortData. The Activity and FortCallBackManager given to the constructor are passed to the SDK
 * on every request.
 */
package com.fennetor.ourapp.payfortintegration;

import android.app.Activity;

import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.AppConstant;
import com.payfort.fort.android.sdk.base.FortSdk;
import com.payfort.fort.android.sdk.base.callbacks.FortCallBackManager;
import com.payfort.sdk.android.dependancies.base.FortInterfaces;

import java.util.Map;

/**
 * Hands one purchase to the PayFort SDK and reports its outcome to the callback with the codes
 * Ced_Pay_Fort reads (333 cancelled, 555 failed, 222 paid).
 */
public class PayFortPayment {
    /** Ced_Pay_Fort passes the SDK's activity result on for this request code. */
    private static final int REQUEST_CODE = 222;
    /**
     * RESPONSE_PURCHASE_SUCCESS and the private REQUEST_CODE are both 222 but are separate
     * constants, so changing one leaves the other as it is.
     */
    public static final int RESPONSE_PURCHASE_CANCEL = 333;
    public static final int RESPONSE_PURCHASE_FAILURE = 555;
    public static final int RESPONSE_PURCHASE_SUCCESS = 222;

    private final Activity context;
    private final FortCallBackManager fortCallback;
    private final IPaymentRequestCallBack callBack;

    public PayFortPayment(Activity context, FortCallBackManager fortCallback, IPaymentRequestCallBack callBack) {
        this.context = context;
        this.fortCallback = fortCallback;
        this.callBack = callBack;
    }

    /**
     * Each call builds a new FortRequest around the caller's map and registers it. The map goes
     * through untouched, and no state is kept between calls, so repeated calls all use the same
     * REQUEST_CODE.
     */
    public void requestForPayment(Map<String, Object> requestMap) {
        FortRequest fortRequest = new FortRequest();
        fortRequest.setRequestMap(requestMap);
        fortRequest.setShowResponsePage(true);
        // The live build charges real cards; the staging and dev builds use PayFort's sandbox.
        String environment = context.getString(R.string.base_url).equals(AppConstant.LIVE_URL)
                ? FortSdk.ENVIRONMENT.PRODUCTION : FortSdk.ENVIRONMENT.TEST;
        // The environment is chosen by exact string equality, so a base_url that differs from
        // LIVE_URL in anything, even a trailing slash, selects TEST.
        FortSdk.getInstance().registerCallback(context, fortRequest, environment, REQUEST_CODE, fortCallback, true,
                new FortInterfaces.OnTnxProcessed() {
                    @Override
                    public void onCancel(Map<String, Object> requestParamsMap, Map<String, Object> responseMap) {
                        // Only the response map is forwarded; the requestParamsMap argument is
                        // dropped in all three handlers.
                        callBack.onPaymentRequestResponse(RESPONSE_PURCHASE_CANCEL, new PayFortData(responseMap));
                    }

                    @Override
                    public void onSuccess(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap) {
                        callBack.onPaymentRequestResponse(RESPONSE_PURCHASE_SUCCESS, new PayFortData(fortResponseMap));
                    }

                    @Override
                    public void onFailure(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap) {
                        callBack.onPaymentRequestResponse(RESPONSE_PURCHASE_FAILURE, new PayFortData(fortResponseMap));
                    }
                });
    }
}
