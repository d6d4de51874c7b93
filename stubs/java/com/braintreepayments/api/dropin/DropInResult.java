/* Stand-in for Braintree's DropInResult (com.braintreepayments.api.dropin; billing SDK, its package cannot be resolved here): what a completed drop-in payment returns; the stand-in never completes one, so the app never receives it. */
package com.braintreepayments.api.dropin;

import android.os.Parcel;
import android.os.Parcelable;

public class DropInResult implements Parcelable {
    private final String deviceData;
    private final PaymentMethodNonce paymentMethodNonce;

    private DropInResult(Parcel in) {
        deviceData = in.readString();
        paymentMethodNonce = new PaymentMethodNonce(in.readString());
    }

    public String getDeviceData() {
        return deviceData;
    }

    public PaymentMethodNonce getPaymentMethodNonce() {
        return paymentMethodNonce;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceData);
        dest.writeString(paymentMethodNonce.getNonce());
    }

    public static final Creator<DropInResult> CREATOR = new Creator<DropInResult>() {
        @Override
        public DropInResult createFromParcel(Parcel in) {
            return new DropInResult(in);
        }

        @Override
        public DropInResult[] newArray(int size) {
            return new DropInResult[size];
        }
    };

    /** The one-time token for the chosen payment method (Braintree keeps it in api.models). */
    public static class PaymentMethodNonce {
        private final String nonce;

        PaymentMethodNonce(String nonce) {
            this.nonce = nonce;
        }

        public String getNonce() {
            return nonce;
        }
    }
}
