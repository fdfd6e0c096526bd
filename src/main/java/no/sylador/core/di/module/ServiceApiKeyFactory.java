/*
 * Supplies a String binding taken from RetrofitModule.getApiUrl, with no other dependency. get()
 * runs proxyProvideServiceApiKey and then provideServiceApiKey, which throws NullPointerException
 * if getApiUrl returns null.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceApiKeyFactory implements Provider<String> {
  private final RetrofitModule module;

  public ServiceApiKeyFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyProvideServiceApiKey(module);
  }

  public static ServiceApiKeyFactory create(RetrofitModule module) {
    return new ServiceApiKeyFactory(module);
  }

  public static String proxyProvideServiceApiKey(RetrofitModule instance) {
    return provideServiceApiKey(instance);
  }

  public static String provideServiceApiKey(RetrofitModule instance) {
    // The value comes from getApiUrl; the module decides whether it differs between calls.
    return Preconditions.checkNotNull(instance.getApiUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
