/*
 * Creates CreateDocumentsPresenter instances from six providers: the document-creation DAO, photo
 * storage, the job queue's JobManager, and the string, scheduler and URI providers. Each get()
 * goes through the static newPresenter, which pulls one value from every provider and hands them
 * to the presenter constructor in that order. Without an outer caching wrapper, every call
 * therefore builds a new presenter with freshly fetched dependencies. create mirrors the
 * constructor for callers that prefer a static entry point.
 */
package no.sylador.presentation.project_documents.create_documents;

import com.birbit.android.jobqueue.JobManager;

import javax.inject.Provider;

import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.DocumentCreateRxDao;
import no.sylador.manager.photo.PhotoStorage;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;
import no.sylador.util.providers.UriProvider;

public final class CreateDocumentsPresenterFactory implements Provider<CreateDocumentsPresenter> {
  private final Provider<DocumentCreateRxDao> documentCreateRxDaoProvider;

  private final Provider<PhotoStorage> photoStorageProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<UriProvider> uriProvider;

  public CreateDocumentsPresenterFactory(
      Provider<DocumentCreateRxDao> documentCreateRxDaoProvider,
      Provider<PhotoStorage> photoStorageProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<StringProvider> stringProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UriProvider> uriProvider) { 
    this.documentCreateRxDaoProvider = documentCreateRxDaoProvider;
    this.photoStorageProvider = photoStorageProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.stringProvider = stringProvider;
    this.schedulerProvider = schedulerProvider;
    this.uriProvider = uriProvider;
  }

  public static CreateDocumentsPresenterFactory create(
      Provider<DocumentCreateRxDao> documentCreateRxDaoProvider,
      Provider<PhotoStorage> photoStorageProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<StringProvider> stringProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UriProvider> uriProvider) {
    // Only stores the providers; nothing is fetched until get() or newPresenter runs, so a
    // provider whose source is not ready yet can still be passed here.
    return new CreateDocumentsPresenterFactory(documentCreateRxDaoProvider, photoStorageProvider, jobManagerProvider, stringProvider, schedulerProvider, uriProvider);
  }

  public static CreateDocumentsPresenter newPresenter(
      Provider<DocumentCreateRxDao> documentCreateRxDaoProvider,
      Provider<PhotoStorage> photoStorageProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<StringProvider> stringProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UriProvider> uriProvider) {
    // Values reach the presenter constructor in the same order the providers are stored;
    // DaggerCreateDocumentsComponent relies on this by passing its adapters to create in that
    // order.
    return new CreateDocumentsPresenter(documentCreateRxDaoProvider.get(), photoStorageProvider.get(), jobManagerProvider.get(), stringProvider.get(), schedulerProvider.get(), uriProvider.get());
  }

  @Override
  public CreateDocumentsPresenter get() {
    // Passes the stored providers through unchanged, so get() and a direct newPresenter call with
    // the same providers behave alike.
    return newPresenter(documentCreateRxDaoProvider, photoStorageProvider, jobManagerProvider, stringProvider, schedulerProvider, uriProvider);
  }
}
