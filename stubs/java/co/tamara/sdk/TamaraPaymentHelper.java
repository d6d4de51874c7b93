/* Stand-in for the Tamara payment SDK's TamaraPaymentHelper (co.tamara.sdk; billing SDK, not served here): reads the result of the SDK's payment screen, which this stand-in does not have, so every payment it reads is unpaid. */
package co.tamara.sdk;

import android.content.Intent;

public final class TamaraPaymentHelper {
    /** The extra the SDK's payment screen puts on its result; nothing else carries it. */
    static final String EXTRA_RESULT = "co.tamara.sdk.stub.PAYMENT_RESULT";

    /** Checkout_Summary reports 100 and 102 to its server as a failed payment and 101 as paid. */
    static final int STATUS_NOT_PAID = 100;

    public static final Companion Companion = new Companion();

    private TamaraPaymentHelper() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** True only for a result from the SDK's payment screen, never for the app's other screens. */
        public boolean shouldHandleActivityResult(int requestCode, int resultCode, Intent data) {
            return data != null && data.hasExtra(EXTRA_RESULT);
        }

        /** No payment can be completed without the SDK's payment screen, so the status is unpaid. */
        public PaymentResult getData(Intent data) {
            return new PaymentResult(STATUS_NOT_PAID);
        }
    }

    public static final class PaymentResult {
        private final int status;

        PaymentResult(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }
}
