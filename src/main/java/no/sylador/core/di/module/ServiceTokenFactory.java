/*
 * Supplies a String binding read from NetworkInterceptorModule.getSigningSecret, with the module
 * as its only state. get() calls proxyProvideServiceToken, which calls provideServiceToken, where
 * a null value throws NullPointerException.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceTokenFactory implements Provider<String> {
  private final NetworkInterceptorModule module;

  public ServiceTokenFactory(NetworkInterceptorModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Each call reads the module again; nothing is kept here.
    return proxyProvideServiceToken(module);
  }

  public static ServiceTokenFactory create(NetworkInterceptorModule module) {
    return new ServiceTokenFactory(module);
  }

  public static String proxyProvideServiceToken(NetworkInterceptorModule instance) {
    return provideServiceToken(instance);
  }

  public static String provideServiceToken(NetworkInterceptorModule instance) {
    return Preconditions.checkNotNull(instance.getSigningSecret(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
