/*
 * Supplies ProjectDao by passing the LocalDatabase from databaseProvider to
 * DaoModule.provideProjectDao. get() runs proxyProvideDatabaseDao, which resolves the database,
 * and then provideDatabaseDao, which calls the module and checks the DAO for null.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.domain.data.local.db.LocalDatabase;
import no.sylador.domain.data.local.db.projects.ProjectDao;

public final class DatabaseDaoFactory implements Provider<ProjectDao> {
  private final DaoModule module;

  private final Provider<LocalDatabase> databaseProvider;

  public DatabaseDaoFactory(DaoModule module, Provider<LocalDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProjectDao get() {
    // The database is looked up on every call; whether the same LocalDatabase comes back depends
    // on databaseProvider, not on this class.
    return proxyProvideDatabaseDao(module, databaseProvider);
  }

  public static DatabaseDaoFactory create(DaoModule module,
      Provider<LocalDatabase> databaseProvider) {
    return new DatabaseDaoFactory(module, databaseProvider);
  }

  public static ProjectDao proxyProvideDatabaseDao(DaoModule instance,
      Provider<LocalDatabase> databaseProvider) {
    return provideDatabaseDao(instance, databaseProvider.get());
  }

  public static ProjectDao provideDatabaseDao(DaoModule instance, LocalDatabase database) {
    return Preconditions.checkNotNull(instance.provideProjectDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
