/*
 * Supplies a GeofenceMonitor by asking AppServicesModule.provideContextManager for one, passing it
 * the App taken from appProvider. get() goes through provideFromProvider, which resolves the App
 * and hands it to provideAppManager. A null result from the module stops there with a
 * NullPointerException carrying the @Provides message.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.sylador.App;
import no.sylador.manager.geofence.GeofenceMonitor;

public final class ProvideAppManagerFactory implements Provider<GeofenceMonitor> {
  private final AppServicesModule module;

  private final Provider<App> appProvider;

  public ProvideAppManagerFactory(AppServicesModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static ProvideAppManagerFactory create(AppServicesModule module,
      Provider<App> appProvider) {
    return new ProvideAppManagerFactory(module, appProvider);
  }

  public static GeofenceMonitor provideFromProvider(AppServicesModule module,
      Provider<App> appProvider) {
    return provideAppManager(module, appProvider.get());
  }

  /**
   * Callers that already hold an App can use this directly without a factory instance; nothing is
   * stored between calls.
   */
  public static GeofenceMonitor provideAppManager(AppServicesModule module, App app) {
    return Preconditions.checkNotNull(module.provideContextManager(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GeofenceMonitor get() {
    return provideFromProvider(module, appProvider);
  }
}
