/* Stand-in for the Dagger-generated TamaraPaymentViewModel_MembersInjector of the Tamara payment SDK (co.tamara.sdk.ui; not served): sets the view model's injected repository. */
package co.tamara.sdk.ui;

import co.tamara.sdk.repository.CheckOutRepository;

public final class TamaraPaymentViewModel_MembersInjector {
    private TamaraPaymentViewModel_MembersInjector() {
    }

    public static void injectRepository(TamaraPaymentViewModel instance, CheckOutRepository repository) {
        instance.repository = repository;
    }
}
