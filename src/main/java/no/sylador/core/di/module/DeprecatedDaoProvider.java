/*
 * Supplies the CreateDocumentEntityDao by resolving a SyladorDatabase and passing it to
 * DaoModule.provideDeprecatedDao. get(), provideProxy and providesDeprecatedDao form a chain: the
 * first uses the stored fields, the second resolves the database, and the third calls the module
 * and checks the result. Callers that already hold a database can call providesDeprecatedDao
 * directly and skip the provider.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.domain.data.local.sylador_database_deprecated.SyladorDatabase;
import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.CreateDocumentEntityDao;

/**
 * Builds CreateDocumentEntityDao from SyladorDatabase, not from the LocalDatabase that
 * BlobDaoProvider and DbDaoProvider use. Changing the input type moves it to the other database
 * binding.
 */
public final class DeprecatedDaoProvider implements Provider<CreateDocumentEntityDao> {
  private final DaoModule module;

  private final Provider<SyladorDatabase> databaseProvider;

  public DeprecatedDaoProvider(DaoModule module, Provider<SyladorDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static DeprecatedDaoProvider create(DaoModule module,
      Provider<SyladorDatabase> databaseProvider) {
    return new DeprecatedDaoProvider(module, databaseProvider);
  }

  public static CreateDocumentEntityDao provideProxy(DaoModule module,
      Provider<SyladorDatabase> databaseProvider) {
    return providesDeprecatedDao(module, databaseProvider.get());
  }

  public static CreateDocumentEntityDao providesDeprecatedDao(DaoModule module,
      SyladorDatabase database) {
    // A null DAO from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideDeprecatedDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CreateDocumentEntityDao get() {
    return provideProxy(module, databaseProvider);
  }
}
