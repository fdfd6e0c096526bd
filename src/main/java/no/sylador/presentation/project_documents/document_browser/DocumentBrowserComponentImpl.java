/*
 * Supplies a DocumentBrowserActivity with a DocumentBrowserPresenter assembled from eight
 * dependencies exposed by an AppComponent. initialize wraps each AppComponent getter in a small
 * Provider class, passes all eight to DocumentBrowserPresenterFactory, and caches the factory
 * behind DoubleCheck. inject() then asks that cached provider for the presenter, so every activity
 * injected through one component instance receives the same presenter object. The Builder must
 * receive a non-null AppComponent before build().
 */
package no.sylador.presentation.project_documents.document_browser;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.data.mapper.envelope.DocumentsRepository;
import no.sylador.documents.DocumentService;
import no.sylador.data.users.AppPreferences;
import no.sylador.domain.service.downloader.DownloadService;
import no.sylador.domain.service.projects_service.ProjectsService;
import no.sylador.domain.service.work.WorkRequestProvider;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

public final class DocumentBrowserComponentImpl implements DocumentBrowserComponent {
  /**
   * Cached provider set in initialize. Its first get() runs the factory, which in turn calls get()
   * on all eight providers below.
   */
  private Provider<DocumentBrowserPresenter> presenterProvider;

  /**
   * Supplies the WorkRequestProvider returned by AppComponent.getUploadService, passed first to
   * the factory.
   */
  private DocumentServiceProvider documentServiceProvider;

  /**
   * Supplies the DocumentsRepository, passed second to the factory.
   */
  private PresenterDepsProvider presenterDepsProvider;

  /**
   * Supplies the DocumentService, passed third.
   */
  private InteractorProvider interactorProvider;

  /**
   * Supplies the ProjectsService, passed fourth.
   */
  private ProjectsServiceProvider projectsServiceProvider;

  /**
   * Supplies the DownloadService, passed fifth.
   */
  private ServiceProvider serviceProvider;

  /**
   * Supplies the AppPreferences, passed sixth.
   */
  private WorkflowServiceProvider workflowServiceProvider;

  /**
   * Holds a UtilProvider, which supplies the StringProvider from getFormatProvider; it is passed
   * seventh to the factory.
   */
  private UtilProvider providersProvider;

  /**
   * Holds a ProvidersProvider, which supplies the SchedulerProvider; it is passed eighth and last.
   */
  private ProvidersProvider utilProvider;

  /**
   * Private: instances come only from Builder.build(), which guarantees the AppComponent was set.
   */
  private DocumentBrowserComponentImpl(Builder builder) {
    this.initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The suppression covers unchecked conversions in this method, such as the raw-typed factory
   * handed to DoubleCheck.provider and assigned to a typed Provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // All eight wrappers only store the AppComponent. No getter is called until the presenter is
    // first requested.
    this.documentServiceProvider = new DocumentServiceProvider(builder.coreComponent);
    this.presenterDepsProvider = new PresenterDepsProvider(builder.coreComponent);
    this.interactorProvider = new InteractorProvider(builder.coreComponent);
    this.projectsServiceProvider = new ProjectsServiceProvider(builder.coreComponent);
    this.serviceProvider = new ServiceProvider(builder.coreComponent);
    this.workflowServiceProvider = new WorkflowServiceProvider(builder.coreComponent);
    this.providersProvider = new UtilProvider(builder.coreComponent);
    this.utilProvider = new ProvidersProvider(builder.coreComponent);
    // Argument order must match the factory's parameters by the type each provider returns:
    // WorkRequestProvider, DocumentsRepository, DocumentService, ProjectsService, DownloadService,
    // AppPreferences, StringProvider, SchedulerProvider. Match by type, not by field name.
    // DoubleCheck builds the presenter on the first get() only, thread-safely, and hands back the
    // same object afterwards.
    this.presenterProvider = DoubleCheck.provider(DocumentBrowserPresenterFactory.create(documentServiceProvider, presenterDepsProvider, interactorProvider, projectsServiceProvider, serviceProvider, workflowServiceProvider, providersProvider, utilProvider));
  }

  /**
   * Injecting two activities through one component gives both the same presenter. The
   * create-folder and create-form components instead build a new presenter per call.
   */
  private DocumentBrowserActivity injectActivity(DocumentBrowserActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(DocumentBrowserActivity activity) {
    injectActivity(activity);
  }

  /**
   * Each nested provider below reads its dependency from AppComponent on every get() and throws
   * NullPointerException if the getter returned null. None of them caches, so caching comes only
   * from the DoubleCheck around the factory.
   */
  private static class DocumentServiceProvider implements Provider<WorkRequestProvider> {
    private final AppComponent coreComponent;

    DocumentServiceProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public WorkRequestProvider get() {
      // getUploadService is the source of the WorkRequestProvider. The checkNotNull message treats
      // it as a component method that must not return null.
      WorkRequestProvider workRequestProvider = coreComponent.getUploadService();
      Preconditions.checkNotNull(workRequestProvider, "Cannot return null from a non-@Nullable component method");
      return workRequestProvider;
    }
  }

  private static class PresenterDepsProvider implements Provider<DocumentsRepository> {
    private final AppComponent coreComponent;

    PresenterDepsProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public DocumentsRepository get() {
      DocumentsRepository documentsApi = coreComponent.getDocumentsRepository();
      Preconditions.checkNotNull(documentsApi, "Cannot return null from a non-@Nullable component method");
      return documentsApi;
    }
  }

  private static class InteractorProvider implements Provider<DocumentService> {
    private final AppComponent coreComponent;

    InteractorProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public DocumentService get() {
      DocumentService documentService = coreComponent.getDocumentService();
      Preconditions.checkNotNull(documentService, "Cannot return null from a non-@Nullable component method");
      return documentService;
    }
  }

  private static class ProjectsServiceProvider implements Provider<ProjectsService> {
    private final AppComponent coreComponent;

    ProjectsServiceProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ProjectsService get() {
      ProjectsService projectsService = coreComponent.getProjectsService();
      Preconditions.checkNotNull(projectsService, "Cannot return null from a non-@Nullable component method");
      return projectsService;
    }
  }

  private static class ServiceProvider implements Provider<DownloadService> {
    private final AppComponent coreComponent;

    ServiceProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public DownloadService get() {
      DownloadService downloadService = coreComponent.getDownloadService();
      Preconditions.checkNotNull(downloadService, "Cannot return null from a non-@Nullable component method");
      return downloadService;
    }
  }

  private static class WorkflowServiceProvider implements Provider<AppPreferences> {
    private final AppComponent coreComponent;

    WorkflowServiceProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public AppPreferences get() {
      AppPreferences appPreferences = coreComponent.getAppPreferences();
      Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
      return appPreferences;
    }
  }

  private static class UtilProvider implements Provider<StringProvider> {
    private final AppComponent coreComponent;

    UtilProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public StringProvider get() {
      // getFormatProvider is the source of the StringProvider returned here.
      StringProvider stringProvider = coreComponent.getFormatProvider();
      Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
      return stringProvider;
    }
  }

  private static class ProvidersProvider implements Provider<SchedulerProvider> {
    private final AppComponent coreComponent;

    ProvidersProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public SchedulerProvider get() {
      SchedulerProvider schedulerProvider = coreComponent.getSchedulerProvider();
      Preconditions.checkNotNull(schedulerProvider, "Cannot return null from a non-@Nullable component method");
      return schedulerProvider;
    }
  }

  public static final class Builder {
    private AppComponent coreComponent;

    private Builder() {}

    public Builder coreComponent(AppComponent coreComponent) {
      // Null is rejected here, so build() throws IllegalStateException only when this setter was
      // never called.
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * Builds a component whose providers all hold the same AppComponent. A new component means a
     * new cached presenter.
     */
    public DocumentBrowserComponent build() {
      if (coreComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DocumentBrowserComponentImpl(this);
    }
  }
}
