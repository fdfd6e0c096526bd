/*
 * Supplies BlobDao by resolving a LocalDatabase from its provider and asking
 * DaoModule.provideBlobsDao for the DAO. The database is resolved on each get(), so whether calls
 * share one database depends on the provider handed to the constructor.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.domain.data.local.db.LocalDatabase;
import no.sylador.domain.data.local.db.dao.blobs.BlobDao;

public final class BlobDaoProvider implements Provider<BlobDao> {
  private final DaoModule module;

  private final Provider<LocalDatabase> databaseProvider;

  public BlobDaoProvider(DaoModule module, Provider<LocalDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static BlobDaoProvider create(DaoModule module, Provider<LocalDatabase> databaseProvider) {
    return new BlobDaoProvider(module, databaseProvider);
  }

  public static BlobDao provideProxy(DaoModule module, Provider<LocalDatabase> databaseProvider) {
    return providesBlobsDao(module, databaseProvider.get());
  }

  public static BlobDao providesBlobsDao(DaoModule module, LocalDatabase database) {
    // The non-null check turns a null DAO from the module into an immediate NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.provideBlobsDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BlobDao get() {
    return provideProxy(module, databaseProvider);
  }
}
