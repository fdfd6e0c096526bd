/*
 * Wires CreateDocumentsActivity to a CreateDocumentsPresenter with Dagger. A caller supplies an
 * AppComponent through the builder and calls build(), and construction runs initialize once. That
 * step adapts six AppComponent getters into providers, feeds them to
 * CreateDocumentsPresenterFactory and caches the result. inject(activity) then sets that presenter
 * on the activity, so the AppComponent getters run only once, when the first injection builds the
 * presenter.
 */
package no.sylador.presentation.project_documents.create_documents;

import com.birbit.android.jobqueue.JobManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.DocumentCreateRxDao;
import no.sylador.manager.photo.PhotoStorage;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;
import no.sylador.util.providers.UriProvider;

public final class DaggerCreateDocumentsComponent implements CreateDocumentsInjector {
  /**
   * Each of these six adapters reads one dependency from the AppComponent on demand:
   * databaseProvider gives DocumentCreateRxDao, managerProvider PhotoStorage, jobManagerProvider
   * JobManager, coreUtilsProvider StringProvider, utilProviderProvider SchedulerProvider and
   * providersProvider UriProvider.
   */
  private DatabaseProvider databaseProvider;

  private ManagerProvider managerProvider;

  private JobManagerProvider jobManagerProvider;

  private CoreUtilsProvider coreUtilsProvider;

  private UtilProviderProvider utilProviderProvider;

  private ProvidersProvider providersProvider;

  /**
   * Wrapped in DoubleCheck so the presenter is built on the first get() and the same instance is
   * returned afterwards by this component.
   */
  private Provider<CreateDocumentsPresenter> presenterProvider;

  public static DaggerCreateDocumentsComponentBuilder builder() {
    return new DaggerCreateDocumentsComponentBuilder();
  }

  /**
   * The adapters must exist before the factory is made because create stores their references; the
   * argument order matches CreateDocumentsPresenterFactory's constructor.
   */
  private void initialize(final DaggerCreateDocumentsComponentBuilder builder) {
    this.databaseProvider = new DatabaseProvider(builder.appComponent);
    this.managerProvider = new ManagerProvider(builder.appComponent);
    this.jobManagerProvider = new JobManagerProvider(builder.appComponent);
    this.coreUtilsProvider = new CoreUtilsProvider(builder.appComponent);
    this.utilProviderProvider = new UtilProviderProvider(builder.appComponent);
    this.providersProvider = new ProvidersProvider(builder.appComponent);
    this.presenterProvider = DoubleCheck.provider(CreateDocumentsPresenterFactory.create(databaseProvider, managerProvider, jobManagerProvider, coreUtilsProvider, utilProviderProvider, providersProvider));
  }

  private CreateDocumentsActivity injectCreateDocumentsActivity(CreateDocumentsActivity instance) {
    // Sets the cached presenter on the activity through the MvpAppCompatActivity members injector;
    // injecting two activities with one component gives both the same presenter.
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(CreateDocumentsActivity activity) {
    injectCreateDocumentsActivity(activity);
  }

  /**
   * Private, so instances come only from the builder, which has already checked the AppComponent.
   */
  private DaggerCreateDocumentsComponent(DaggerCreateDocumentsComponentBuilder builder) {
    initialize(builder);
  }

  public static final class DaggerCreateDocumentsComponentBuilder {
    private AppComponent appComponent;

    private DaggerCreateDocumentsComponentBuilder() {
    }

    public DaggerCreateDocumentsComponentBuilder coreComponent(AppComponent appComponent) {
      // Rejects null at once with a NullPointerException instead of leaving the failure to
      // build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CreateDocumentsInjector build() {
      // Catches a build() without a coreComponent() call; for example, builder().build() throws
      // IllegalStateException naming AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCreateDocumentsComponent(this);
    }
  }

  /**
   * DocumentCreateRxDao comes from getDeprecatedDatabase on every get(), and checkNotNull turns a
   * null return into a NullPointerException with the given message; the other adapters below
   * follow the same pattern.
   */
  private static class DatabaseProvider implements Provider<DocumentCreateRxDao> {
    private final AppComponent appComponent;

    DatabaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DocumentCreateRxDao get() {
      return Preconditions.checkNotNull(appComponent.getDeprecatedDatabase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ManagerProvider implements Provider<PhotoStorage> {
    private final AppComponent appComponent;

    ManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PhotoStorage get() {
      return Preconditions.checkNotNull(appComponent.getPhotoStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class JobManagerProvider implements Provider<JobManager> {
    private final AppComponent appComponent;

    JobManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public JobManager get() {
      return Preconditions.checkNotNull(appComponent.getJobManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CoreUtilsProvider implements Provider<StringProvider> {
    private final AppComponent appComponent;

    CoreUtilsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringProvider get() {
      // StringProvider is read from getFormatProvider.
      return Preconditions.checkNotNull(appComponent.getFormatProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UtilProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent appComponent;

    UtilProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvidersProvider implements Provider<UriProvider> {
    private final AppComponent appComponent;

    ProvidersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UriProvider get() {
      // UriProvider is read from getSettingsProvider.
      return Preconditions.checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
