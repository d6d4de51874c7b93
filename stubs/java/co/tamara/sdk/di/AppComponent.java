/* Stand-in for the Tamara payment SDK's Dagger component AppComponent (co.tamara.sdk.di; not served): what DaggerAppComponent implements. */
package co.tamara.sdk.di;

import androidx.fragment.app.Fragment;

import co.tamara.sdk.ui.TamaraPaymentViewModel;

public interface AppComponent {
    void inject(Fragment fragment);

    void inject(TamaraPaymentViewModel tamaraPaymentViewModel);

    interface Builder {
        Builder appModule(AppModule appModule);

        AppComponent build();
    }
}
