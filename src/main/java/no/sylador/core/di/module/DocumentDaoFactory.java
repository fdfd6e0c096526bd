/*
 * Supplies DocumentDao by calling DaoModule.provideDocumentDao with the LocalDatabase taken from
 * databaseProvider. It follows the same path as DatabaseDaoFactory: get(), then
 * proxyProvideDocumentDao to resolve the database, then provideDocumentDao to call the module.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.domain.data.local.db.LocalDatabase;
import no.sylador.domain.data.local.db.dao.documents.DocumentDao;

public final class DocumentDaoFactory implements Provider<DocumentDao> {
  private final DaoModule module;

  private final Provider<LocalDatabase> databaseProvider;

  public DocumentDaoFactory(DaoModule module, Provider<LocalDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DocumentDao get() {
    return proxyProvideDocumentDao(module, databaseProvider);
  }

  public static DocumentDaoFactory create(DaoModule module,
      Provider<LocalDatabase> databaseProvider) {
    return new DocumentDaoFactory(module, databaseProvider);
  }

  public static DocumentDao proxyProvideDocumentDao(DaoModule instance,
      Provider<LocalDatabase> databaseProvider) {
    return provideDocumentDao(instance, databaseProvider.get());
  }

  public static DocumentDao provideDocumentDao(DaoModule instance, LocalDatabase database) {
    // A null DAO from the module throws NullPointerException with this message rather than
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideDocumentDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
