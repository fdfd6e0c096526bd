/*
 * Exposes CreateDocumentRepositoryImpl under the DocumentCreateRxDao type. get() resolves the
 * implementation through its provider. bindCreateDocumentDataSource then calls the module's method
 * of the same name with it and returns that same implementation object, so the binding adds no
 * wrapper around the repository.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.CreateDocumentRepositoryImpl;
import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.DocumentCreateRxDao;

public final class DeprecatedRepositoryProvider implements Provider<DocumentCreateRxDao> {
  private final RepositoryBindingModule module;

  private final Provider<CreateDocumentRepositoryImpl> repositoryProvider;

  public DeprecatedRepositoryProvider(RepositoryBindingModule module,
      Provider<CreateDocumentRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static DeprecatedRepositoryProvider create(RepositoryBindingModule module,
      Provider<CreateDocumentRepositoryImpl> repositoryProvider) {
    return new DeprecatedRepositoryProvider(module, repositoryProvider);
  }

  public static DocumentCreateRxDao provideProxy(RepositoryBindingModule module,
      Provider<CreateDocumentRepositoryImpl> repositoryProvider) {
    return bindCreateDocumentDataSource(module, repositoryProvider.get());
  }

  public static DocumentCreateRxDao bindCreateDocumentDataSource(RepositoryBindingModule module,
      CreateDocumentRepositoryImpl repository) {
    // The module's return value is not used, and the result below is the repository argument
    // itself.
    module.bindCreateDocumentDataSource(repository);
    // Only a null repository from its provider can fail here, throwing NullPointerException with
    // this message.
    return Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DocumentCreateRxDao get() {
    return provideProxy(module, repositoryProvider);
  }
}
