package no.sylador.domain.service.location;

import android.content.Context;

import javax.inject.Provider;

/**
 * Each get builds a new DeviceLocationProvider from a freshly fetched Context. Nothing is cached,
 * so sharing one provider needs scoping elsewhere.
 */
public final class LocationProviderFactory implements Provider<DeviceLocationProvider> {

  private final Provider<Context> contextProvider;

  public LocationProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LocationProviderFactory create(Provider<Context> contextProvider) {
    return new LocationProviderFactory(contextProvider);
  }

  public static DeviceLocationProvider newInstance(Provider<Context> contextProvider) {
    return new DeviceLocationProvider(contextProvider.get());
  }

  @Override
  public DeviceLocationProvider get() {
    return newInstance(this.contextProvider);
  }
}
