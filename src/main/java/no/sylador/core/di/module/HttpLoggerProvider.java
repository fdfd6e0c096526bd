/*
 * Supplies an HttpLoggingInterceptor from NetworkInterceptorModule.provideLoggingInterceptor,
 * which takes no arguments. This provider therefore depends on the module alone, and each get()
 * asks it for the interceptor again.
 */
package no.sylador.core.di.module;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HttpLoggerProvider implements Provider<HttpLoggingInterceptor> {
  private final NetworkInterceptorModule module;

  public HttpLoggerProvider(NetworkInterceptorModule module) {
    this.module = module;
  }

  public static HttpLoggerProvider create(NetworkInterceptorModule module) {
    return new HttpLoggerProvider(module);
  }

  public static HttpLoggingInterceptor provideProxy(NetworkInterceptorModule module) {
    return providesLoggingInterceptor(module);
  }

  public static HttpLoggingInterceptor providesLoggingInterceptor(NetworkInterceptorModule module) {
    // A null from the module throws NullPointerException here with this message.
    return Preconditions.checkNotNull(module.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideProxy(module);
  }
}
