/*
 * Builds DocumentRepositoryImpl objects as a javax.inject Provider from seven stored providers.
 * The providers are only asked for their dependencies inside newInstance, so every get() call
 * requests each dependency again and constructs a new repository; this class caches nothing. The
 * constructor and create are two ways to obtain the same factory, and code that already holds the
 * providers can call newInstance directly.
 */
package no.sylador.documents;

import javax.inject.Provider;

import no.sylador.data.mapper.envelope.DocumentsRepository;
import no.sylador.files.FileService;
import no.sylador.projects.impl.ProjectsApi;
import no.sylador.data.users.UserRepository;
import no.sylador.domain.data.local.db.dao.documents.DocumentDao;
import no.sylador.domain.service.work.WorkRequestProvider;
import no.sylador.manager.photo.PhotoStorage;

public final class DocumentServiceFactory implements Provider<DocumentRepositoryImpl> {
  /**
   * Holds a provider rather than the UserRepository itself, and its get() is called again on each
   * repository build.
   */
  private final Provider<UserRepository> offlineDocumentStore;

  private final Provider<DocumentsRepository> databaseHelper;

  private final Provider<FileService> fileService;

  private final Provider<PhotoStorage> sessionManager;

  private final Provider<DocumentDao> documentDao;

  private final Provider<ProjectsApi> requestContext;

  private final Provider<WorkRequestProvider> syncService;

  public DocumentServiceFactory(Provider<UserRepository> offlineDocumentStore,
      Provider<DocumentsRepository> databaseHelper, Provider<FileService> fileService,
      Provider<PhotoStorage> sessionManager, Provider<DocumentDao> documentDao,
      Provider<ProjectsApi> requestContext, Provider<WorkRequestProvider> syncService) {
    // The constructor only stores the providers, so a provider that cannot supply its dependency
    // fails at the first get(), not when the factory is made.
    this.offlineDocumentStore = offlineDocumentStore;
    this.databaseHelper = databaseHelper;
    this.fileService = fileService;
    this.sessionManager = sessionManager;
    this.documentDao = documentDao;
    this.requestContext = requestContext;
    this.syncService = syncService;
  }

  @Override
  public DocumentRepositoryImpl get() {
    // Routing through newInstance gives injected use and direct use a single construction path,
    // and each call yields a distinct DocumentRepositoryImpl.
    return newInstance(offlineDocumentStore, databaseHelper, fileService, sessionManager, documentDao, requestContext, syncService);
  }

  public static DocumentServiceFactory create(Provider<UserRepository> offlineDocumentStore,
      Provider<DocumentsRepository> databaseHelper, Provider<FileService> fileService,
      Provider<PhotoStorage> sessionManager, Provider<DocumentDao> documentDao,
      Provider<ProjectsApi> requestContext, Provider<WorkRequestProvider> syncService) {
    return new DocumentServiceFactory(offlineDocumentStore, databaseHelper, fileService, sessionManager, documentDao, requestContext, syncService);
  }

  /**
   * The argument order must follow the DocumentRepositoryImpl constructor: UserRepository,
   * DocumentsRepository, FileService, PhotoStorage, DocumentDao, ProjectsApi, WorkRequestProvider.
   */
  public static DocumentRepositoryImpl newInstance(Provider<UserRepository> offlineDocumentStore,
      Provider<DocumentsRepository> databaseHelper, Provider<FileService> fileService, Provider<PhotoStorage> sessionManager,
      Provider<DocumentDao> documentDao, Provider<ProjectsApi> requestContext, Provider<WorkRequestProvider> syncService) {
    // Java evaluates these get() calls left to right, so a failing provider throws before later
    // ones are asked and before any repository exists.
    return new DocumentRepositoryImpl(offlineDocumentStore.get(), databaseHelper.get(), fileService.get(), sessionManager.get(), documentDao.get(), requestContext.get(), syncService.get());
  }
}
