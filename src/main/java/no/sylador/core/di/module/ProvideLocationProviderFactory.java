package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.sylador.domain.service.location.LocationProvider;
import no.sylador.domain.service.location.LocationProvider2;

/**
 * Supplies LocationProvider as a LocationProvider2 taken from implProvider.
 */
public final class ProvideLocationProviderFactory implements Provider<LocationProvider> {
  private final ManagerBindingModule module;

  private final Provider<LocationProvider2> implProvider;

  public ProvideLocationProviderFactory(ManagerBindingModule module, Provider<LocationProvider2> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  public static ProvideLocationProviderFactory create(ManagerBindingModule module,
      Provider<LocationProvider2> implProvider) {
    return new ProvideLocationProviderFactory(module, implProvider);
  }

  public static LocationProvider provideFromProvider(ManagerBindingModule module,
      Provider<LocationProvider2> implProvider) {
    // implProvider.get() runs on every call, and this factory keeps no instance between calls.
    return provideLocationProvider(module, implProvider.get());
  }

  public static LocationProvider provideLocationProvider(ManagerBindingModule module,
      LocationProvider2 impl) {
    // The binding hands back the implementation itself.
    module.bindLocationProvider(impl);
    // A null LocationProvider2 fails here with a NullPointerException.
    return Preconditions.checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LocationProvider get() {
    return provideFromProvider(module, implProvider);
  }
}
