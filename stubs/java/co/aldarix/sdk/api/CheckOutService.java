/* Stand-in for the Tamara payment SDK's CheckOutService (co.aldarix.sdk.api; billing SDK, not served): its Retrofit service; the app calls none of its endpoints. */
package co.aldarix.sdk.api;

public interface CheckOutService {
}
