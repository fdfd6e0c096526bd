/*
 * Supplies LocalDatabase, the input of BlobDaoProvider and DbDaoProvider, by resolving the
 * Application and calling DatabaseModule.provideLocalDatabase. Each get() asks the module again,
 * so those DAO providers share one database only if the provider they receive holds one.
 */
package no.sylador.core.di.module;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.domain.data.local.db.LocalDatabase;

public final class LocalDatabaseProvider implements Provider<LocalDatabase> {
  private final DatabaseModule module;

  private final Provider<Application> applicationProvider;

  public LocalDatabaseProvider(DatabaseModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static LocalDatabaseProvider create(DatabaseModule module,
      Provider<Application> applicationProvider) {
    return new LocalDatabaseProvider(module, applicationProvider);
  }

  public static LocalDatabase provideProxy(DatabaseModule module,
      Provider<Application> applicationProvider) {
    return providesLocalDatabase(module, applicationProvider.get());
  }

  public static LocalDatabase providesLocalDatabase(DatabaseModule module, Application application) {
    // A null database from the module fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(module.provideLocalDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LocalDatabase get() {
    return provideProxy(module, applicationProvider);
  }
}
