/*
 * Resolves four Interceptor values, an HttpLoggingInterceptor and the App from their providers and
 * passes them to OkHttpModule.provideCachedOkHttpClient. get() runs provideFromProviders, which
 * calls every provider's get() on each invocation. Nothing is cached here, so each call builds its
 * client through the module again. Only the final client is checked for null.
 */
package no.sylador.core.di.module;

import okhttp3.logging.HttpLoggingInterceptor;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.sylador.App;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ProvideOkHttpClientWithAppFactory implements Provider<OkHttpClient> {
  private final OkHttpModule module;

  /**
   * The four interceptor providers share one type, so swapping two of them in create or the
   * constructor still compiles. Argument position alone fixes which interceptor becomes which
   * parameter of provideCachedOkHttpClient.
   */
  private final Provider<Interceptor> interceptor1Provider;

  private final Provider<Interceptor> interceptor2Provider;

  private final Provider<Interceptor> interceptor3Provider;

  private final Provider<Interceptor> interceptor4Provider;

  private final Provider<HttpLoggingInterceptor> loggerProvider;

  /**
   * Extra dependency compared with the plain client binding; its App is passed as the last
   * argument to provideCachedOkHttpClient.
   */
  private final Provider<App> appProvider;

  public ProvideOkHttpClientWithAppFactory(OkHttpModule module, Provider<Interceptor> interceptor1Provider,
      Provider<Interceptor> interceptor2Provider, Provider<Interceptor> interceptor3Provider,
      Provider<Interceptor> interceptor4Provider, Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<App> appProvider) {
    this.module = module;
    this.interceptor1Provider = interceptor1Provider;
    this.interceptor2Provider = interceptor2Provider;
    this.interceptor3Provider = interceptor3Provider;
    this.interceptor4Provider = interceptor4Provider;
    this.loggerProvider = loggerProvider;
    this.appProvider = appProvider;
  }

  public static ProvideOkHttpClientWithAppFactory create(OkHttpModule module,
      Provider<Interceptor> interceptor1Provider, Provider<Interceptor> interceptor2Provider,
      Provider<Interceptor> interceptor3Provider, Provider<Interceptor> interceptor4Provider,
      Provider<HttpLoggingInterceptor> loggerProvider, Provider<App> appProvider) {
    return new ProvideOkHttpClientWithAppFactory(module, interceptor1Provider, interceptor2Provider, interceptor3Provider, interceptor4Provider, loggerProvider, appProvider);
  }

  public static OkHttpClient provideFromProviders(OkHttpModule module,
      Provider<Interceptor> interceptor1Provider, Provider<Interceptor> interceptor2Provider,
      Provider<Interceptor> interceptor3Provider, Provider<Interceptor> interceptor4Provider,
      Provider<HttpLoggingInterceptor> loggerProvider, Provider<App> appProvider) {
    // Arguments are evaluated left to right: the interceptors come first, then the logger, and the
    // App last. If any provider throws, the module is never reached.
    return provideOkHttpClientWithApp(module, interceptor1Provider.get(), interceptor2Provider.get(), interceptor3Provider.get(), interceptor4Provider.get(), loggerProvider.get(), appProvider.get());
  }

  public static OkHttpClient provideOkHttpClientWithApp(OkHttpModule module, Interceptor interceptor1,
      Interceptor interceptor2, Interceptor interceptor3, Interceptor interceptor4, HttpLoggingInterceptor logger, App app) {
    // Only the returned client is checked; null interceptors, logger or App are handed to the
    // module as they are.
    return Preconditions.checkNotNull(module.provideCachedOkHttpClient(interceptor1, interceptor2, interceptor3, interceptor4, logger, app), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    return provideFromProviders(module, interceptor1Provider, interceptor2Provider, interceptor3Provider, interceptor4Provider, loggerProvider, appProvider);
  }
}
