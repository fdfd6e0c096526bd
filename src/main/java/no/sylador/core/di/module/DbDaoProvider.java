/*
 * Supplies UserDao from the same LocalDatabase input BlobDaoProvider uses, calling
 * DaoModule.provideLocalDaoB. Each get() resolves the database and calls the module again, and
 * nothing is stored between calls.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.domain.data.local.db.LocalDatabase;
import no.sylador.domain.data.local.db.user.UserDao;

public final class DbDaoProvider implements Provider<UserDao> {
  private final DaoModule module;

  private final Provider<LocalDatabase> databaseProvider;

  public DbDaoProvider(DaoModule module, Provider<LocalDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static DbDaoProvider create(DaoModule module, Provider<LocalDatabase> databaseProvider) {
    return new DbDaoProvider(module, databaseProvider);
  }

  public static UserDao provideProxy(DaoModule module, Provider<LocalDatabase> databaseProvider) {
    // The database is fetched before the module call, so any exception from the database provider
    // propagates before provideLocalDaoB is reached.
    return providesLocalDaoB(module, databaseProvider.get());
  }

  public static UserDao providesLocalDaoB(DaoModule module, LocalDatabase database) {
    return Preconditions.checkNotNull(module.provideLocalDaoB(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserDao get() {
    return provideProxy(module, databaseProvider);
  }
}
