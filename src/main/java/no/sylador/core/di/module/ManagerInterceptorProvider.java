/*
 * Supplies an OkHttp Interceptor by resolving a GeofenceMonitor and passing it to
 * NetworkInterceptorModule.provideConnectivityInterceptor. It serves the same Interceptor type as
 * ApplicationInterceptorProvider, so the two are told apart only by how they are wired, not by
 * type. Each get() resolves the monitor and calls the module again.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.manager.geofence.GeofenceMonitor;

import okhttp3.Interceptor;

public final class ManagerInterceptorProvider implements Provider<Interceptor> {
  private final NetworkInterceptorModule module;

  private final Provider<GeofenceMonitor> managerProvider;

  public ManagerInterceptorProvider(NetworkInterceptorModule module,
      Provider<GeofenceMonitor> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  public static ManagerInterceptorProvider create(NetworkInterceptorModule module,
      Provider<GeofenceMonitor> managerProvider) {
    return new ManagerInterceptorProvider(module, managerProvider);
  }

  public static Interceptor provideProxy(NetworkInterceptorModule module,
      Provider<GeofenceMonitor> managerProvider) {
    return providesConnectivityInterceptor(module, managerProvider.get());
  }

  public static Interceptor providesConnectivityInterceptor(NetworkInterceptorModule module,
      GeofenceMonitor manager) {
    // A null interceptor from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideConnectivityInterceptor(manager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Interceptor get() {
    return provideProxy(module, managerProvider);
  }
}
