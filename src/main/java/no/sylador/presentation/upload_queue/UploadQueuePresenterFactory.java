/*
 * Builds UploadQueuePresenter instances from four providers of its dependencies. The providers are
 * stored at construction, either directly or through create. Each get passes them to newInstance,
 * which resolves every provider once and constructs a new presenter. Nothing is cached here, so
 * any caching must wrap this factory.
 */
package no.sylador.presentation.upload_queue;

import javax.inject.Provider;
import no.sylador.blobs.repository.BlobRepository;
import no.sylador.data.users.UserRepository;
import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.DocumentCreateRxDao;
import no.sylador.util.providers.SchedulerProvider;

public final class UploadQueuePresenterFactory implements Provider {
  private final Provider<DocumentCreateRxDao> databaseProvider;

  private final Provider<BlobRepository> checklistProvider;

  private final Provider<UserRepository> currentUserProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public UploadQueuePresenterFactory(Provider<DocumentCreateRxDao> databaseProvider,
      Provider<BlobRepository> checklistProvider, Provider<UserRepository> currentUserProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.databaseProvider = databaseProvider;
    this.checklistProvider = checklistProvider;
    this.currentUserProvider = currentUserProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static UploadQueuePresenterFactory create(
      Provider<DocumentCreateRxDao> databaseProvider,
      Provider<BlobRepository> checklistProvider, Provider<UserRepository> currentUserProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new UploadQueuePresenterFactory(databaseProvider, checklistProvider, currentUserProvider, schedulerProvider);
  }

  public static UploadQueuePresenter newInstance(Provider<DocumentCreateRxDao> databaseProvider,
      Provider<BlobRepository> checklistProvider, Provider<UserRepository> currentUserProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Providers are resolved left to right: DAO, blob repository, user repository, then scheduler
    // provider. A get that throws stops construction before the presenter exists.
    return new UploadQueuePresenter(databaseProvider.get(), checklistProvider.get(), currentUserProvider.get(), schedulerProvider.get());
  }

  @Override
  public UploadQueuePresenter get() {
    // Each call yields a distinct presenter and reads all four providers again.
    return newInstance(databaseProvider, checklistProvider, currentUserProvider, schedulerProvider);
  }
}
