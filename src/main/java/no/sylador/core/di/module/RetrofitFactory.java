/*
 * Builds a Retrofit, the type the API factories in this package consume, by passing a Gson, an
 * OkHttpClient, a base URL String and a Converter.Factory to RetrofitModule.buildRetrofit. get()
 * delegates to proxyProvideRetrofit, which resolves the four providers in parameter order.
 * provideRetrofit then makes the module call and throws NullPointerException on a null result. No
 * Retrofit is stored, so each get() builds again through the module.
 */
package no.sylador.core.di.module;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Provider<Retrofit> {
  private final RetrofitModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<String> baseUrlProvider;

  /**
   * Converter.Factory is a separate input from Gson; buildRetrofit receives both, and how it
   * combines them is up to the module.
   */
  private final Provider<Converter.Factory> converterFactoryProvider;

  public RetrofitFactory(RetrofitModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return proxyProvideRetrofit(module, gsonProvider, clientProvider, baseUrlProvider, converterFactoryProvider);
  }

  public static RetrofitFactory create(RetrofitModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new RetrofitFactory(module, gsonProvider, clientProvider, baseUrlProvider, converterFactoryProvider);
  }

  public static Retrofit proxyProvideRetrofit(RetrofitModule instance, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    // Resolution order is gson, client, baseUrl, then converterFactory; a failing provider stops
    // the ones after it from being asked.
    return provideRetrofit(instance, gsonProvider.get(), clientProvider.get(), baseUrlProvider.get(), converterFactoryProvider.get());
  }

  public static Retrofit provideRetrofit(RetrofitModule instance, Gson gson,
      OkHttpClient client, String baseUrl, Converter.Factory converterFactory) {
    return Preconditions.checkNotNull(instance.buildRetrofit(gson, client, baseUrl, converterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
