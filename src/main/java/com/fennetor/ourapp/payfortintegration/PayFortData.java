package com.fennetor.ourapp.payfortintegration;

import java.util.Map;

/**
 * Data of a PayFort payment response, handed to IPaymentRequestCallBack.
 */
public class PayFortData {
    private final Map<String, Object> response;

    public PayFortData(Map<String, Object> response) {
        this.response = response;
    }
}
