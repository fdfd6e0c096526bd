/*
 * Supplies a String binding taken from NetworkInterceptorModule.getSecretKey, and needs nothing
 * but the module. get() passes through proxyProvideServiceBaseUrl to provideServiceBaseUrl, where
 * a null value throws NullPointerException.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceBaseUrlFactory implements Provider<String> {
  private final NetworkInterceptorModule module;

  public ServiceBaseUrlFactory(NetworkInterceptorModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // No value is cached; each call reads the module again.
    return proxyProvideServiceBaseUrl(module);
  }

  public static ServiceBaseUrlFactory create(NetworkInterceptorModule module) {
    return new ServiceBaseUrlFactory(module);
  }

  public static String proxyProvideServiceBaseUrl(NetworkInterceptorModule instance) {
    return provideServiceBaseUrl(instance);
  }

  public static String provideServiceBaseUrl(NetworkInterceptorModule instance) {
    return Preconditions.checkNotNull(instance.getSecretKey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
