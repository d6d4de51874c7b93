/* Stand-in for the Tamara payment SDK's CheckOutRepository (co.tamara.sdk.repository; billing SDK, not served): holds the executors and the service its checkout calls use. */
package co.tamara.sdk.repository;

import co.tamara.sdk.AppExecutors;
import co.tamara.sdk.api.CheckOutService;

import javax.inject.Inject;

public class CheckOutRepository {
    private final AppExecutors appExecutors;
    private final CheckOutService checkOutService;

    @Inject
    public CheckOutRepository(AppExecutors appExecutors, CheckOutService checkOutService) {
        this.appExecutors = appExecutors;
        this.checkOutService = checkOutService;
    }
}
