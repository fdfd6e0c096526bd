/*
 * Builds a Retrofit by resolving four inputs (a Gson, an OkHttpClient, a base URL string and a
 * Converter.Factory) and passing them to RetrofitModule.buildRetrofitAlt. get() and provideProxy
 * resolve every input and call the module on each call, with no Retrofit kept in this class.
 * RetrofitSecondaryProvider takes the same inputs but calls buildRetrofitFallback.
 */
package no.sylador.core.di.module;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RetrofitProvider implements Provider<Retrofit> {
  private final RetrofitModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * The base URL comes in as a plain String provider, so whatever String the constructor's
   * provider yields is used as the URL.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  public RetrofitProvider(RetrofitModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  public static RetrofitProvider create(RetrofitModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new RetrofitProvider(module, gsonProvider, clientProvider, baseUrlProvider, converterFactoryProvider);
  }

  public static Retrofit provideProxy(RetrofitModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    // Arguments are evaluated left to right, so the Gson, client, base URL and converter factory
    // providers are called in that order, and an exception in one stops the later ones.
    return providesBuilder(module, gsonProvider.get(), clientProvider.get(), baseUrlProvider.get(), converterFactoryProvider.get());
  }

  public static Retrofit providesBuilder(RetrofitModule module, Gson gson, OkHttpClient client,
      String baseUrl, Converter.Factory converterFactory) {
    // A null Retrofit from buildRetrofitAlt throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.buildRetrofitAlt(gson, client, baseUrl, converterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    return provideProxy(module, gsonProvider, clientProvider, baseUrlProvider, converterFactoryProvider);
  }
}
