/*
 * Supplies an OkHttp Interceptor by calling NetworkInterceptorModule.provideAuthInterceptor with
 * an Application, an AppPreferences and an App, each drawn from its own Provider. get() delegates
 * to proxyProvideAuthInterceptor, which resolves the three providers and passes the values to
 * provideAuthInterceptor. If the module returns a null interceptor, that call ends in
 * NullPointerException. Nothing is stored between calls, so every get() resolves all three
 * providers and asks the module anew.
 */
package no.sylador.core.di.module;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.App;
import no.sylador.data.users.AppPreferences;

import okhttp3.Interceptor;

public final class AuthInterceptorFactory implements Provider<Interceptor> {
  private final NetworkInterceptorModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AppPreferences> configProvider;

  private final Provider<App> appProvider;

  public AuthInterceptorFactory(NetworkInterceptorModule module,
      Provider<Application> applicationProvider, Provider<AppPreferences> configProvider,
      Provider<App> appProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
    this.appProvider = appProvider;
  }

  @Override
  public Interceptor get() {
    return proxyProvideAuthInterceptor(module, applicationProvider, configProvider, appProvider);
  }

  public static AuthInterceptorFactory create(NetworkInterceptorModule module,
      Provider<Application> applicationProvider, Provider<AppPreferences> configProvider,
      Provider<App> appProvider) {
    return new AuthInterceptorFactory(module, applicationProvider, configProvider, appProvider);
  }

  public static Interceptor proxyProvideAuthInterceptor(NetworkInterceptorModule instance,
      Provider<Application> applicationProvider, Provider<AppPreferences> configProvider,
      Provider<App> appProvider) {
    // Providers are resolved left to right, application first, before the module sees any of them;
    // an exception from one stops the later ones from being asked.
    return provideAuthInterceptor(instance, applicationProvider.get(), configProvider.get(), appProvider.get());
  }

  public static Interceptor provideAuthInterceptor(NetworkInterceptorModule instance,
      Application application, AppPreferences config, App app) {
    return Preconditions.checkNotNull(instance.provideAuthInterceptor(application, config, app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
