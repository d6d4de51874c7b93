/*
 * Receives a payment request's outcome as a type code and response data.
 */
package com.fennetor.ourapp.payfortintegration;

public interface IPaymentRequestCallBack {
    void onPaymentRequestResponse(int responseType, PayFortData responseData);
}
