/*
 * Supplies CreateDocumentServiceImpl instances from four providers: a DocumentCreateRxDao, a
 * DocumentsRepository, a FileService and a PhotoStorage, held as databaseProvider,
 * dataSourceProvider, fileStorageProvider and managerProvider. The factory keeps only the
 * providers. The create method builds it, get forwards the stored providers to newInstance, and
 * newInstance resolves them and constructs the service.
 */
package no.sylador.domain.service.create_document_service;

import javax.inject.Provider;

import no.sylador.data.mapper.envelope.DocumentsRepository;
import no.sylador.files.FileService;
import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.DocumentCreateRxDao;
import no.sylador.manager.photo.PhotoStorage;

public final class CreateDocumentServiceImpl_Factory implements Provider<CreateDocumentServiceImpl> {
  private final Provider<DocumentCreateRxDao> databaseProvider;

  private final Provider<DocumentsRepository> dataSourceProvider;

  private final Provider<FileService> fileStorageProvider;

  private final Provider<PhotoStorage> managerProvider;

  public CreateDocumentServiceImpl_Factory(Provider<DocumentCreateRxDao> databaseProvider,
      Provider<DocumentsRepository> dataSourceProvider, Provider<FileService> fileStorageProvider,
      Provider<PhotoStorage> managerProvider) {
    this.databaseProvider = databaseProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.fileStorageProvider = fileStorageProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public CreateDocumentServiceImpl get() {
    // get keeps no instance of its own, so repeated calls produce separate service objects.
    return newInstance(databaseProvider, dataSourceProvider, fileStorageProvider, managerProvider);
  }

  public static CreateDocumentServiceImpl_Factory create(
      Provider<DocumentCreateRxDao> databaseProvider, Provider<DocumentsRepository> dataSourceProvider,
      Provider<FileService> fileStorageProvider, Provider<PhotoStorage> managerProvider) {
    return new CreateDocumentServiceImpl_Factory(databaseProvider, dataSourceProvider, fileStorageProvider, managerProvider);
  }

  public static CreateDocumentServiceImpl newInstance(Provider<DocumentCreateRxDao> databaseProvider,
      Provider<DocumentsRepository> dataSourceProvider, Provider<FileService> fileStorageProvider,
      Provider<PhotoStorage> managerProvider) {
    // Providers are resolved once per call in the order DAO, repository, file service, photo
    // storage, and their results are passed positionally to the constructor.
    return new CreateDocumentServiceImpl(databaseProvider.get(), dataSourceProvider.get(),
        fileStorageProvider.get(), managerProvider.get());
  }
}
