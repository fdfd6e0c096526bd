/*
 * Exposes a GeofencingServiceImpl under the GeofencingService type. provideFromProvider resolves
 * the implementation from geofencingServiceImplProvider and hands it to provideGeofencingService.
 * That method passes it to ServiceBindingModule.bindGeofencingService and returns the fetched
 * object after a null check. Because the factory keeps only the module and the provider, every
 * get() walks this path again.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.sylador.domain.service.geofencing_service.GeofencingService;
import no.sylador.domain.service.geofencing_service.GeofencingServiceImpl;

public final class ProvideGeofencingServiceFactory implements Provider<GeofencingService> {
  private final ServiceBindingModule module;

  /**
   * Queried on each get(); any reuse of instances depends on this provider, not on this class.
   */
  private final Provider<GeofencingServiceImpl> geofencingServiceImplProvider;

  public ProvideGeofencingServiceFactory(ServiceBindingModule module,
      Provider<GeofencingServiceImpl> geofencingServiceImplProvider) {
    this.module = module;
    this.geofencingServiceImplProvider = geofencingServiceImplProvider;
  }

  public static ProvideGeofencingServiceFactory create(ServiceBindingModule module,
      Provider<GeofencingServiceImpl> geofencingServiceImplProvider) {
    return new ProvideGeofencingServiceFactory(module, geofencingServiceImplProvider);
  }

  public static GeofencingService provideFromProvider(ServiceBindingModule module,
      Provider<GeofencingServiceImpl> geofencingServiceImplProvider) {
    return provideGeofencingService(module, geofencingServiceImplProvider.get());
  }

  /**
   * Because bindGeofencingService runs first, a null geofencingServiceImpl is still passed to the
   * module before checkNotNull throws.
   */
  public static GeofencingService provideGeofencingService(ServiceBindingModule module,
      GeofencingServiceImpl geofencingServiceImpl) {
    // The binding hands back the implementation itself.
    module.bindGeofencingService(geofencingServiceImpl);
    return Preconditions.checkNotNull(geofencingServiceImpl, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GeofencingService get() {
    return provideFromProvider(module, geofencingServiceImplProvider);
  }
}
