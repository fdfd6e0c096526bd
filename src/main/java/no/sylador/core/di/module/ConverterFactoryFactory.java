/*
 * Supplies a Retrofit Converter.Factory by calling
 * RetrofitModule.provideNullOnEmptyConverterFactory, and needs no dependency besides the module.
 * get() goes through proxyProvideConverterFactory to provideConverterFactory, which throws
 * NullPointerException if the module returns null. RetrofitFactory in this package takes a
 * Provider of Converter.Factory as one of its inputs.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class ConverterFactoryFactory implements Provider<Converter.Factory> {
  private final RetrofitModule module;

  public ConverterFactoryFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public Converter.Factory get() {
    return proxyProvideConverterFactory(module);
  }

  public static ConverterFactoryFactory create(RetrofitModule module) {
    return new ConverterFactoryFactory(module);
  }

  public static Converter.Factory proxyProvideConverterFactory(RetrofitModule instance) {
    return provideConverterFactory(instance);
  }

  public static Converter.Factory provideConverterFactory(RetrofitModule instance) {
    return Preconditions.checkNotNull(instance.provideNullOnEmptyConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
