/*
 * Supplies an OkHttp Interceptor by resolving the Application from its provider and handing it to
 * NetworkInterceptorModule.provideUserAgentInterceptor. get() goes through provideProxy, which
 * calls the Application provider's get() and then the static builder. Each call therefore asks the
 * module afresh, and this class keeps no interceptor between calls.
 */
package no.sylador.core.di.module;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class ApplicationInterceptorProvider implements Provider<Interceptor> {
  private final NetworkInterceptorModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationInterceptorProvider(NetworkInterceptorModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationInterceptorProvider create(NetworkInterceptorModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationInterceptorProvider(module, applicationProvider);
  }

  public static Interceptor provideProxy(NetworkInterceptorModule module,
      Provider<Application> applicationProvider) {
    return providesUserAgentInterceptor(module, applicationProvider.get());
  }

  public static Interceptor providesUserAgentInterceptor(NetworkInterceptorModule module,
      Application application) {
    // A null from the module throws NullPointerException with this message instead of passing null
    // on as an interceptor.
    return Preconditions.checkNotNull(module.provideUserAgentInterceptor(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Interceptor get() {
    return provideProxy(module, applicationProvider);
  }
}
