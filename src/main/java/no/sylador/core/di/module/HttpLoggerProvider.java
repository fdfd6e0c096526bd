package no.sylador.core.di.module;

import com.ihsanbal.logging.c_2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Has no dependencies. Each get() calls provideLoggingInterceptor on the module again, and nothing
 * is stored here.
 */
public final class HttpLoggerProvider implements Provider<c_2> {
  private final NetworkInterceptorModule module;

  public HttpLoggerProvider(NetworkInterceptorModule module) {
    this.module = module;
  }

  public static HttpLoggerProvider create(NetworkInterceptorModule module) {
    return new HttpLoggerProvider(module);
  }

  public static c_2 provideProxy(NetworkInterceptorModule module) {
    return providesLoggingInterceptor(module);
  }

  /**
   * A null from the module throws NullPointerException instead of reaching callers.
   */
  public static c_2 providesLoggingInterceptor(NetworkInterceptorModule module) {
    return Preconditions.checkNotNull(module.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public c_2 get() {
    return provideProxy(module);
  }
}
