/* Stand-in for Braintree's DropInRequest (com.braintreepayments.api.dropin; billing SDK, its package cannot be resolved here): builds the Intent for a drop-in payment screen that does not exist, so no payment can be made (unpaid). */
package com.braintreepayments.api.dropin;

import android.content.Context;
import android.content.Intent;

public class DropInRequest {
    /** No activity handles this action; under Robolectric the started Intent is only recorded. */
    static final String ACTION = "com.braintreepayments.api.dropin.stub.DROP_IN";

    private String clientToken;
    private boolean collectDeviceData;
    private boolean androidPayEnabled = true;

    public DropInRequest clientToken(String clientToken) {
        this.clientToken = clientToken;
        return this;
    }

    public DropInRequest collectDeviceData(boolean collectDeviceData) {
        this.collectDeviceData = collectDeviceData;
        return this;
    }

    public DropInRequest disableAndroidPay() {
        this.androidPayEnabled = false;
        return this;
    }

    /**
     * Nothing answers this Intent with a payment: the screen it names does not exist, so the only
     * outcome is RESULT_CANCELED (a test delivers it with the activity shadow's receiveResult).
     */
    public Intent getIntent(Context context) {
        return new Intent(ACTION)
                .setPackage(context.getPackageName())
                .putExtra("client_token", clientToken)
                .putExtra("collect_device_data", collectDeviceData)
                .putExtra("android_pay_enabled", androidPayEnabled);
    }
}
