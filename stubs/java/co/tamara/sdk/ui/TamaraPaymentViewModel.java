/* Stand-in for the Tamara payment SDK's TamaraPaymentViewModel (co.tamara.sdk.ui; billing SDK, not served): its payment screen's view model; the SDK's component injects the repository. */
package co.tamara.sdk.ui;

import androidx.lifecycle.ViewModel;

import co.tamara.sdk.repository.CheckOutRepository;

import javax.inject.Inject;

public class TamaraPaymentViewModel extends ViewModel {
    @Inject
    public CheckOutRepository repository;
}
