/* Stand-in for the Tamara payment SDK's Dagger module AppModule (co.tamara.sdk.di; billing SDK, not served): provides its checkout service. */
package co.tamara.sdk.di;

import co.tamara.sdk.api.CheckOutService;

public class AppModule {
    /** The SDK's service reaches Tamara's servers; the app calls none of its endpoints, so it has none here. */
    public CheckOutService provideTamaraService() {
        return new CheckOutService() {
        };
    }
}
