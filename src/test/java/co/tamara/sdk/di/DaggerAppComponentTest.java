/*
 * Builds the Dagger component with an AppModule and injects two separately created view models. It
 * asserts that the repository is set and that both received the very same instance.
 */
package co.tamara.sdk.di;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import co.tamara.sdk.ui.TamaraPaymentViewModel;

import org.junit.Test;

public class DaggerAppComponentTest {
    @Test
    public void everyViewModelGetsTheOneRepository() {
        // One component serves both injections, so sameness is checked within this component only.
        AppComponent component = DaggerAppComponent.builder().appModule(new AppModule()).build();
        TamaraPaymentViewModel first = new TamaraPaymentViewModel();
        TamaraPaymentViewModel second = new TamaraPaymentViewModel();
        component.inject(first);
        component.inject(second);
        assertNotNull(first.repository);
        assertSame(first.repository, second.repository);
    }
}
