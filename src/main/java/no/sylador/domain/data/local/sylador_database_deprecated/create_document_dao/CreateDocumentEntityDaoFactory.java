/*
 * Supplies a CreateDocumentRepositoryImpl built around a CreateDocumentEntityDao. Each get() asks
 * the wrapped provider for a DAO and constructs a new repository from it, so instances are never
 * shared between calls.
 */
package no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao;

import javax.inject.Provider;

public final class CreateDocumentEntityDaoFactory implements Provider {
  private final Provider<CreateDocumentEntityDao> provider;

  public CreateDocumentEntityDaoFactory(Provider<CreateDocumentEntityDao> provider) {
    this.provider = provider;
  }

  public static CreateDocumentEntityDaoFactory create(Provider<CreateDocumentEntityDao> provider) {
    return new CreateDocumentEntityDaoFactory(provider);
  }

  /**
   * Static form of get(), usable without a factory instance.
   */
  public static CreateDocumentRepositoryImpl provideDao(Provider<CreateDocumentEntityDao> provider) {
    return new CreateDocumentRepositoryImpl(provider.get());
  }

  @Override
  public CreateDocumentRepositoryImpl get() {
    return provideDao(provider);
  }
}
