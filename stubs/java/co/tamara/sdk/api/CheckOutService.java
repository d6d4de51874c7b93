/* Stand-in for the Tamara payment SDK's CheckOutService (co.tamara.sdk.api; billing SDK, not served): its Retrofit service; the app calls none of its endpoints. */
package co.tamara.sdk.api;

public interface CheckOutService {
}
