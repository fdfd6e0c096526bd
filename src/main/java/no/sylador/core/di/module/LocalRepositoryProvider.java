/*
 * Exposes SharedPreferencesStore under the AppPreferences type. get() resolves the store through
 * its provider, and bindUserDetailsLocalDataSource then calls the module method of the same name
 * with it and returns the store object itself. Callers injecting AppPreferences thus receive
 * exactly what the SharedPreferencesStore provider yields.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.data.users.AppPreferences;
import no.sylador.data.users.SharedPreferencesStore;

public final class LocalRepositoryProvider implements Provider<AppPreferences> {
  private final RepositoryBindingModule module;

  private final Provider<SharedPreferencesStore> repositoryProvider;

  public LocalRepositoryProvider(RepositoryBindingModule module,
      Provider<SharedPreferencesStore> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static LocalRepositoryProvider create(RepositoryBindingModule module,
      Provider<SharedPreferencesStore> repositoryProvider) {
    return new LocalRepositoryProvider(module, repositoryProvider);
  }

  public static AppPreferences provideProxy(RepositoryBindingModule module,
      Provider<SharedPreferencesStore> repositoryProvider) {
    return bindUserDetailsLocalDataSource(module, repositoryProvider.get());
  }

  public static AppPreferences bindUserDetailsLocalDataSource(RepositoryBindingModule module,
      SharedPreferencesStore repository) {
    // Whatever the module method returns is dropped, and only the call itself takes place before
    // the store is returned.
    module.bindUserDetailsLocalDataSource(repository);
    // Fails with NullPointerException only if the store provider yielded null.
    return Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppPreferences get() {
    return provideProxy(module, repositoryProvider);
  }
}
