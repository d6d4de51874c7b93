/* Stand-in for the Dagger-generated CheckOutRepository_Factory of the Tamara payment SDK (co.tamara.sdk.repository; not served): builds a repository from its two providers on each get. */
package co.tamara.sdk.repository;

import co.tamara.sdk.AppExecutors;
import co.tamara.sdk.api.CheckOutService;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckOutRepository_Factory implements Factory<CheckOutRepository> {
    private final Provider<AppExecutors> appExecutorsProvider;
    private final Provider<CheckOutService> checkOutServiceProvider;

    private CheckOutRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
                                       Provider<CheckOutService> checkOutServiceProvider) {
        this.appExecutorsProvider = appExecutorsProvider;
        this.checkOutServiceProvider = checkOutServiceProvider;
    }

    @Override
    public CheckOutRepository get() {
        return new CheckOutRepository(appExecutorsProvider.get(), checkOutServiceProvider.get());
    }

    public static CheckOutRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
                                                    Provider<CheckOutService> checkOutServiceProvider) {
        return new CheckOutRepository_Factory(appExecutorsProvider, checkOutServiceProvider);
    }
}
