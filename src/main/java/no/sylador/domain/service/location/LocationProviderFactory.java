package no.sylador.domain.service.location;

import android.content.Context;

import javax.inject.Provider;

/**
 * Each get builds a new LocationProviderImpl from a freshly fetched Context. Nothing is cached,
 * so sharing one provider needs scoping elsewhere.
 */
public final class LocationProviderFactory implements Provider<LocationProviderImpl> {

  private final Provider<Context> contextProvider;

  public LocationProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LocationProviderFactory create(Provider<Context> contextProvider) {
    return new LocationProviderFactory(contextProvider);
  }

  public static LocationProviderImpl newInstance(Provider<Context> contextProvider) {
    return new LocationProviderImpl(contextProvider.get());
  }

  @Override
  public LocationProviderImpl get() {
    return newInstance(this.contextProvider);
  }
}
