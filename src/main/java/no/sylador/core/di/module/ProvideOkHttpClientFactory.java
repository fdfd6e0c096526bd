/*
 * Resolves four Interceptor values and an HttpLoggingInterceptor from their providers and passes
 * them, in that parameter order, to the module. get() delegates to provideFromProviders, which
 * calls each provider's get() afresh on every invocation. As a result, this class holds no client
 * of its own. Only the finished client is null-checked.
 */
package no.sylador.core.di.module;

import okhttp3.logging.HttpLoggingInterceptor;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the OkHttpClient from four Interceptor bindings and a HttpLoggingInterceptor through the
 * module's provideOkHttpClient.
 */
public final class ProvideOkHttpClientFactory implements Provider<OkHttpClient> {
  private final OkHttpModule module;

  /**
   * The four interceptor providers share one type, so the compiler cannot catch two of them
   * swapped in create or the constructor. Position alone decides which interceptor lands in which
   * parameter of provideOkHttpClient.
   */
  private final Provider<Interceptor> interceptor1Provider;

  private final Provider<Interceptor> interceptor2Provider;

  private final Provider<Interceptor> interceptor3Provider;

  private final Provider<Interceptor> interceptor4Provider;

  private final Provider<HttpLoggingInterceptor> loggerProvider;

  public ProvideOkHttpClientFactory(OkHttpModule module, Provider<Interceptor> interceptor1Provider,
      Provider<Interceptor> interceptor2Provider, Provider<Interceptor> interceptor3Provider,
      Provider<Interceptor> interceptor4Provider, Provider<HttpLoggingInterceptor> loggerProvider) {
    this.module = module;
    this.interceptor1Provider = interceptor1Provider;
    this.interceptor2Provider = interceptor2Provider;
    this.interceptor3Provider = interceptor3Provider;
    this.interceptor4Provider = interceptor4Provider;
    this.loggerProvider = loggerProvider;
  }

  public static ProvideOkHttpClientFactory create(OkHttpModule module,
      Provider<Interceptor> interceptor1Provider, Provider<Interceptor> interceptor2Provider,
      Provider<Interceptor> interceptor3Provider, Provider<Interceptor> interceptor4Provider,
      Provider<HttpLoggingInterceptor> loggerProvider) {
    return new ProvideOkHttpClientFactory(module, interceptor1Provider, interceptor2Provider, interceptor3Provider, interceptor4Provider, loggerProvider);
  }

  public static OkHttpClient provideFromProviders(OkHttpModule module,
      Provider<Interceptor> interceptor1Provider, Provider<Interceptor> interceptor2Provider,
      Provider<Interceptor> interceptor3Provider, Provider<Interceptor> interceptor4Provider,
      Provider<HttpLoggingInterceptor> loggerProvider) {
    // Java evaluates the arguments left to right, so interceptor1Provider is resolved first and
    // loggerProvider last. A provider that throws stops the build before the module is called.
    return provideOkHttpClient(module, interceptor1Provider.get(), interceptor2Provider.get(), interceptor3Provider.get(), interceptor4Provider.get(), loggerProvider.get());
  }

  public static OkHttpClient provideOkHttpClient(OkHttpModule module, Interceptor interceptor1,
      Interceptor interceptor2, Interceptor interceptor3, Interceptor interceptor4, HttpLoggingInterceptor logger) {
    // Only the returned client is checked; null interceptors or a null logger are passed to the
    // module unchanged.
    return Preconditions.checkNotNull(module.provideOkHttpClient(interceptor1, interceptor2, interceptor3, interceptor4, logger), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    return provideFromProviders(module, interceptor1Provider, interceptor2Provider, interceptor3Provider, interceptor4Provider, loggerProvider);
  }
}
