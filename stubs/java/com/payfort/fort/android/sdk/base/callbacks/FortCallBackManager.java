/* Stand-in for PayFort's FortCallBackManager (com.payfort.fort.android.sdk.base.callbacks; billing SDK, not served here): no payment screen exists in this stand-in, so no payment is ever made and no result is ever delivered. */
package com.payfort.fort.android.sdk.base.callbacks;

import android.content.Intent;

public interface FortCallBackManager {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        private Factory() {
        }

        public static FortCallBackManager create() {
            // The SDK's payment screen would register here for its result; this stand-in has no
            // payment screen, so no result belongs to a payment and each one is left unhandled.
            return (requestCode, resultCode, data) -> { };
        }
    }
}
