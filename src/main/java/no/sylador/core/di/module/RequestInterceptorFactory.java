/*
 * Supplies an OkHttp Interceptor by calling NetworkInterceptorModule.provideRequestInterceptor
 * with an AppPreferences and a String. get() passes both providers to
 * proxyProvideRequestInterceptor, which resolves config first and key second.
 * provideRequestInterceptor then makes the module call and rejects a null interceptor with
 * NullPointerException.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.data.users.AppPreferences;

import okhttp3.Interceptor;

public final class RequestInterceptorFactory implements Provider<Interceptor> {
  private final NetworkInterceptorModule module;

  private final Provider<AppPreferences> configProvider;

  /**
   * Yields the String passed as the module's second argument; which String binding fills it is
   * decided outside this class.
   */
  private final Provider<String> keyProvider;

  public RequestInterceptorFactory(NetworkInterceptorModule module,
      Provider<AppPreferences> configProvider, Provider<String> keyProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public Interceptor get() {
    return proxyProvideRequestInterceptor(module, configProvider, keyProvider);
  }

  public static RequestInterceptorFactory create(NetworkInterceptorModule module,
      Provider<AppPreferences> configProvider, Provider<String> keyProvider) {
    return new RequestInterceptorFactory(module, configProvider, keyProvider);
  }

  public static Interceptor proxyProvideRequestInterceptor(NetworkInterceptorModule instance,
      Provider<AppPreferences> configProvider, Provider<String> keyProvider) {
    // Both values are fetched on every call, so a change in what the providers return is seen by
    // the next interceptor built.
    return provideRequestInterceptor(instance, configProvider.get(), keyProvider.get());
  }

  public static Interceptor provideRequestInterceptor(NetworkInterceptorModule instance,
      AppPreferences config, String key) {
    return Preconditions.checkNotNull(instance.provideRequestInterceptor(config, key), "Cannot return null from a non-@Nullable @Provides method");
  }
}
