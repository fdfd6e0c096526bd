/*
 * Builds a second Retrofit from the same four inputs RetrofitProvider takes (a Gson, an
 * OkHttpClient, a base URL string and a Converter.Factory) but passes them to
 * RetrofitModule.buildRetrofitFallback. Both classes serve the Retrofit type, so which one a
 * consumer gets depends on wiring outside these classes. Each get() resolves all four inputs and
 * calls the module again.
 */
package no.sylador.core.di.module;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RetrofitSecondaryProvider implements Provider<Retrofit> {
  private final RetrofitModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  public RetrofitSecondaryProvider(RetrofitModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  public static RetrofitSecondaryProvider create(RetrofitModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new RetrofitSecondaryProvider(module, gsonProvider, clientProvider, baseUrlProvider, converterFactoryProvider);
  }

  public static Retrofit provideProxy(RetrofitModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    // Java evaluates these arguments left to right: Gson, then client, then base URL, then
    // converter factory. If one provider throws, the later ones are not called and the module is
    // never reached.
    return providesFallbackRetrofit(module, gsonProvider.get(), clientProvider.get(), baseUrlProvider.get(), converterFactoryProvider.get());
  }

  public static Retrofit providesFallbackRetrofit(RetrofitModule module, Gson gson,
      OkHttpClient client, String baseUrl, Converter.Factory converterFactory) {
    // A null Retrofit from buildRetrofitFallback throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.buildRetrofitFallback(gson, client, baseUrl, converterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    return provideProxy(module, gsonProvider, clientProvider, baseUrlProvider, converterFactoryProvider);
  }
}
