/* Stand-in for the Dagger-generated AppModule_ProvideTamaraServiceFactory of the Tamara payment SDK (co.tamara.sdk.di; not served): asks the module for the service on each get. */
package co.tamara.sdk.di;

import co.tamara.sdk.api.CheckOutService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideTamaraServiceFactory implements Factory<CheckOutService> {
    private final AppModule module;

    private AppModule_ProvideTamaraServiceFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public CheckOutService get() {
        return Preconditions.checkNotNullFromProvides(module.provideTamaraService());
    }

    public static AppModule_ProvideTamaraServiceFactory create(AppModule module) {
        return new AppModule_ProvideTamaraServiceFactory(module);
    }
}
