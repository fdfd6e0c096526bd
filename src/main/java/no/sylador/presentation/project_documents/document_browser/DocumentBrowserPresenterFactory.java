/*
 * Builds DocumentBrowserPresenter instances from eight Providers, one per constructor argument.
 * create() and the constructor only store the providers. get() delegates to newPresenter, which
 * calls get() on each provider in parameter order and passes the results straight to the presenter
 * constructor. Nothing is cached here, so each get() produces a new presenter; callers that want a
 * single instance wrap the factory, as DocumentBrowserComponentImpl does with DoubleCheck.
 */
package no.sylador.presentation.project_documents.document_browser;

import javax.inject.Provider;

import no.sylador.data.mapper.envelope.DocumentsRepository;
import no.sylador.documents.DocumentService;
import no.sylador.data.users.AppPreferences;
import no.sylador.domain.service.downloader.DownloadService;
import no.sylador.domain.service.projects_service.ProjectsService;
import no.sylador.domain.service.work.WorkRequestProvider;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

/**
 * Implements the raw Provider type, so get() can declare the concrete return type
 * DocumentBrowserPresenter as a covariant override of the Object-returning method.
 */
public final class DocumentBrowserPresenterFactory implements Provider {
  /**
   * Fields follow the presenter constructor's parameter order, which get() repeats when it calls
   * newPresenter.
   */
  private final Provider<WorkRequestProvider> workRequestProvider;

  private final Provider<DocumentsRepository> documentsApiProvider;

  private final Provider<DocumentService> documentServiceProvider;

  private final Provider<ProjectsService> projectsServiceProvider;

  private final Provider<DownloadService> downloadServiceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public DocumentBrowserPresenterFactory(Provider<WorkRequestProvider> workRequestProvider,
      Provider<DocumentsRepository> documentsApiProvider,
      Provider<DocumentService> documentServiceProvider,
      Provider<ProjectsService> projectsServiceProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<StringProvider> stringProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.workRequestProvider = workRequestProvider;
    this.documentsApiProvider = documentsApiProvider;
    this.documentServiceProvider = documentServiceProvider;
    this.projectsServiceProvider = projectsServiceProvider;
    this.downloadServiceProvider = downloadServiceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.stringProvider = stringProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Static twin of the constructor: it takes the same eight providers in the same order and adds
   * no checks. A null provider surfaces only when get() first dereferences it.
   */
  public static DocumentBrowserPresenterFactory create(
      Provider<WorkRequestProvider> workRequestProvider,
      Provider<DocumentsRepository> documentsApiProvider,
      Provider<DocumentService> documentServiceProvider,
      Provider<ProjectsService> projectsServiceProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<StringProvider> stringProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new DocumentBrowserPresenterFactory(workRequestProvider, documentsApiProvider, documentServiceProvider, projectsServiceProvider, downloadServiceProvider, appPreferencesProvider, stringProvider, schedulerProvider);
  }

  /**
   * Resolves every provider at the moment of the call, left to right as Java evaluates arguments.
   * If one getter throws, the presenter is not built and the providers after it are not touched.
   */
  public static DocumentBrowserPresenter newPresenter(
      Provider<WorkRequestProvider> workRequestProvider,
      Provider<DocumentsRepository> documentsApiProvider,
      Provider<DocumentService> documentServiceProvider,
      Provider<ProjectsService> projectsServiceProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<StringProvider> stringProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new DocumentBrowserPresenter(workRequestProvider.get(), documentsApiProvider.get(), documentServiceProvider.get(), projectsServiceProvider.get(), downloadServiceProvider.get(), appPreferencesProvider.get(), stringProvider.get(), schedulerProvider.get());
  }

  @Override
  public DocumentBrowserPresenter get() {
    return newPresenter(workRequestProvider, documentsApiProvider, documentServiceProvider, projectsServiceProvider, downloadServiceProvider, appPreferencesProvider, stringProvider, schedulerProvider);
  }
}
