/*
 * get() runs provideFromProvider, which fetches the implementation and passes it to
 * provideLocationProvider. That method first hands it to ManagerBindingModule.bindLocationProvider
 * and then returns the same object. Nothing is cached, so repeated get() calls repeat the provider
 * lookup and the module call.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.sylador.domain.service.location.LocationProvider;
import no.sylador.domain.service.location.LocationProviderImpl;

/**
 * Supplies LocationProvider as a LocationProviderImpl taken from implProvider.
 */
public final class ProvideLocationProviderFactory implements Provider<LocationProvider> {
  private final ManagerBindingModule module;

  /**
   * Read on every get(); any reuse of LocationProviderImpl instances depends on this provider
   * alone.
   */
  private final Provider<LocationProviderImpl> implProvider;

  public ProvideLocationProviderFactory(ManagerBindingModule module, Provider<LocationProviderImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  public static ProvideLocationProviderFactory create(ManagerBindingModule module,
      Provider<LocationProviderImpl> implProvider) {
    return new ProvideLocationProviderFactory(module, implProvider);
  }

  public static LocationProvider provideFromProvider(ManagerBindingModule module,
      Provider<LocationProviderImpl> implProvider) {
    return provideLocationProvider(module, implProvider.get());
  }

  /**
   * bindLocationProvider is called before the check, so it receives impl even when impl is null.
   */
  public static LocationProvider provideLocationProvider(ManagerBindingModule module,
      LocationProviderImpl impl) {
    // The binding hands back the implementation itself.
    module.bindLocationProvider(impl);
    // A null LocationProviderImpl fails here with a NullPointerException.
    return Preconditions.checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LocationProvider get() {
    return provideFromProvider(module, implProvider);
  }
}
