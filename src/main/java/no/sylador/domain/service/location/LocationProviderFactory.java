package no.sylador.domain.service.location;

import android.content.Context;

import javax.inject.Provider;

/**
 * Each get builds a new LocationProvider2 from a freshly fetched Context. Nothing is cached,
 * so sharing one provider needs scoping elsewhere.
 */
public final class LocationProviderFactory implements Provider<LocationProvider2> {

  private final Provider<Context> contextProvider;

  public LocationProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LocationProviderFactory create(Provider<Context> contextProvider) {
    return new LocationProviderFactory(contextProvider);
  }

  public static LocationProvider2 newInstance(Provider<Context> contextProvider) {
    return new LocationProvider2(contextProvider.get());
  }

  @Override
  public LocationProvider2 get() {
    return newInstance(this.contextProvider);
  }
}
