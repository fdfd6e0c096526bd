/*
 * Exposes a GeofenceManagerImpl under the GeofenceManager type through ManagerBindingModule. get()
 * fetches the implementation from implProvider and passes it to bindGeofenceManager. It then
 * returns that same object once it passes a null check. Nothing is cached, so each get() repeats
 * the lookup.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.sylador.manager.GeofenceManager;
import no.sylador.manager.GeofenceManagerImpl;

public final class ProvideGeofenceManagerFactory implements Provider<GeofenceManager> {
  private final ManagerBindingModule module;

  private final Provider<GeofenceManagerImpl> implProvider;

  public ProvideGeofenceManagerFactory(ManagerBindingModule module,
      Provider<GeofenceManagerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  public static ProvideGeofenceManagerFactory create(ManagerBindingModule module,
      Provider<GeofenceManagerImpl> implProvider) {
    return new ProvideGeofenceManagerFactory(module, implProvider);
  }

  public static GeofenceManager provideFromProvider(ManagerBindingModule module,
      Provider<GeofenceManagerImpl> implProvider) {
    return provideGeofenceManager(module, implProvider.get());
  }

  /**
   * The bind call precedes the check, so a null impl still reaches bindGeofenceManager before the
   * NullPointerException.
   */
  public static GeofenceManager provideGeofenceManager(ManagerBindingModule module,
      GeofenceManagerImpl impl) {
    // The binding hands back the implementation itself.
    module.bindGeofenceManager(impl);
    return Preconditions.checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GeofenceManager get() {
    return provideFromProvider(module, implProvider);
  }
}
