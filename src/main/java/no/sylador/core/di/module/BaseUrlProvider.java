/*
 * Supplies the base URL string by reading RetrofitModule.getProdBaseUrl on every get(), with no
 * other input and no caching.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseUrlProvider implements Provider<String> {
  private final RetrofitModule module;

  public BaseUrlProvider(RetrofitModule module) {
    this.module = module;
  }

  public static BaseUrlProvider create(RetrofitModule module) {
    return new BaseUrlProvider(module);
  }

  public static String provideProxy(RetrofitModule module) {
    return provideBase(module);
  }

  public static String provideBase(RetrofitModule module) {
    // A null URL fails here with NullPointerException rather than reaching whoever asked for the
    // string.
    return Preconditions.checkNotNull(module.getProdBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return provideProxy(module);
  }
}
