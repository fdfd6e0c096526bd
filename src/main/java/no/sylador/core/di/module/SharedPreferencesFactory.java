/*
 * Supplies Android SharedPreferences by passing the Application from applicationProvider to
 * AppServiceModule.provideSharedPreferences. get() goes to proxyProvideSharedPreferences, which
 * resolves the Application, and then to provideSharedPreferences, which calls the module and
 * throws NullPointerException if it returns null.
 */
package no.sylador.core.di.module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Provider<SharedPreferences> {
  private final AppServiceModule module;

  private final Provider<Application> applicationProvider;

  public SharedPreferencesFactory(AppServiceModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return proxyProvideSharedPreferences(module, applicationProvider);
  }

  public static SharedPreferencesFactory create(AppServiceModule module,
      Provider<Application> applicationProvider) {
    return new SharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences proxyProvideSharedPreferences(AppServiceModule instance,
      Provider<Application> applicationProvider) {
    // The Application is resolved on each call; which preferences are opened is decided by the
    // module, not here.
    return provideSharedPreferences(instance, applicationProvider.get());
  }

  public static SharedPreferences provideSharedPreferences(AppServiceModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideSharedPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
