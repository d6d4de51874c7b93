/*
 * Builds the dependency graph that gives the payment view model its checkout repository. The
 * builder takes an optional AppModule, makes a default one if none is given, and passes it to
 * initialize. initialize wires the executor and service providers, then a repository factory that
 * reads both. DoubleCheck wraps every provider, so each injection gets the same repository,
 * created lazily.
 */
package co.tamara.sdk.di;

import androidx.fragment.app.Fragment;

import co.tamara.sdk.AppExecutors;
import co.tamara.sdk.AppExecutors_Factory;
import co.tamara.sdk.api.CheckOutService;
import co.tamara.sdk.repository.CheckOutRepository;
import co.tamara.sdk.repository.CheckOutRepository_Factory;
import co.tamara.sdk.ui.TamaraPaymentViewModel;
import co.tamara.sdk.ui.TamaraPaymentViewModel_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<AppExecutors> appExecutorsProvider;

  private Provider<CheckOutService> provideTamaraServiceProvider;

  private Provider<CheckOutRepository> checkOutRepositoryProvider;

  private DaggerAppComponent(AppModule appModuleParam) {

    initialize(appModuleParam);

  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  public static AppComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam) {
    // These two are assigned first because the repository factory is handed the provider fields
    // themselves; if they were still null, the repository would get no dependencies.
    this.appExecutorsProvider = DoubleCheck.provider(AppExecutors_Factory.create());
    this.provideTamaraServiceProvider =
        DoubleCheck.provider(AppModule_ProvideTamaraServiceFactory.create(appModuleParam));
    this.checkOutRepositoryProvider =
        DoubleCheck.provider(
            CheckOutRepository_Factory.create(
                appExecutorsProvider,
                provideTamaraServiceProvider
            ));
  }

  /**
   * Injects nothing; a fragment passed here is left unchanged.
   */
  @Override
  public void inject(Fragment fragment) {
  }

  @Override
  public void inject(TamaraPaymentViewModel tamaraPaymentViewModel) {
    injectTamaraPaymentViewModel(tamaraPaymentViewModel);
  }

  private TamaraPaymentViewModel injectTamaraPaymentViewModel(TamaraPaymentViewModel instance) {
    // The first get() on the DoubleCheck provider builds the repository, and every later view
    // model receives that same instance.
    TamaraPaymentViewModel_MembersInjector.injectRepository(instance, checkOutRepositoryProvider.get());
    return instance;
  }

  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    @Override
    public Builder appModule(AppModule appModule) {
      // A null module fails here at once, not later in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public AppComponent build() {
      // Calling build without appModule falls back to a default AppModule, which is also what
      // create() relies on.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      return new DaggerAppComponent(appModule);
    }
  }
}
