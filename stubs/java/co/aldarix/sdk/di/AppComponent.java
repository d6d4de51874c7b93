/* Stand-in for the Tamara payment SDK's Dagger component AppComponent (co.aldarix.sdk.di; not served): what DaggerAppComponent implements. */
package co.aldarix.sdk.di;

import androidx.fragment.app.Fragment;

import co.aldarix.sdk.ui.TamaraPaymentViewModel;

public interface AppComponent {
    void inject(Fragment fragment);

    void inject(TamaraPaymentViewModel tamaraPaymentViewModel);

    interface Builder {
        Builder appModule(AppModule appModule);

        AppComponent build();
    }
}
