/*
 * Wires an UploadQueuePresenter into an UploadQueueActivity using four dependencies taken from an
 * AppComponent: a DocumentCreateRxDao, a BlobRepository, a UserRepository and a SchedulerProvider.
 * The Builder must receive the AppComponent before build. initialize then wraps each AppComponent
 * getter in a small Provider and feeds all four into UploadQueuePresenterFactory. The factory is
 * wrapped in DoubleCheck, so the presenter is created on the first inject call and the same
 * instance is reused by every later inject on this component.
 */
package no.sylador.presentation.upload_queue;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.blobs.repository.BlobRepository;
import no.sylador.data.users.UserRepository;
import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.DocumentCreateRxDao;
import no.sylador.util.providers.SchedulerProvider;

public final class UploadQueueComponent implements UploadQueueInjector {
  /**
   * Caching provider that holds at most one presenter for the lifetime of this component.
   */
  private Provider<UploadQueuePresenter> presenterProvider;

  private DatabaseProvidersFactory databaseProvider;

  private ChecklistProvidersFactory checklistProvider;

  private CurrentUserProvidersFactory currentUserProvider;

  private UtilProvidersFactory providersProvider;

  private UploadQueueComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.databaseProvider = new DatabaseProvidersFactory(builder.applicationComponent);
    this.checklistProvider = new ChecklistProvidersFactory(builder.applicationComponent);
    this.currentUserProvider = new CurrentUserProvidersFactory(builder.applicationComponent);
    this.providersProvider = new UtilProvidersFactory(builder.applicationComponent);
    // DoubleCheck creates the presenter lazily and keeps it. Without it each inject would
    // construct a new presenter, because the factory's get builds one per call.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(UploadQueuePresenterFactory.create(databaseProvider, checklistProvider, currentUserProvider, providersProvider));
  }

  private UploadQueueActivity injectActivity(UploadQueueActivity instance) {
    // The first get here triggers all four nested providers, so a null from any AppComponent
    // getter surfaces as a NullPointerException during this inject.
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(UploadQueueActivity uploadQueueActivity) {
    injectActivity(uploadQueueActivity);
  }

  public static final class Builder {
    private AppComponent applicationComponent;

    private Builder() {
    }

    public Builder setApplicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public UploadQueueInjector build() {
      // Reached only when setApplicationComponent was skipped, since that setter rejects null with
      // a NullPointerException.
      if(applicationComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new UploadQueueComponent(this);
    }
  }

  /**
   * Reads the DocumentCreateRxDao from the AppComponent on every get, with no caching; the message
   * is used if the component returns null.
   */
  private static class DatabaseProvidersFactory implements Provider<DocumentCreateRxDao> {
    private final AppComponent coreComponent;

    DatabaseProvidersFactory(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public DocumentCreateRxDao get() {
      return Preconditions.checkNotNull(coreComponent.getDeprecatedDatabase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the BlobRepository from the AppComponent, asking for it again on each get.
   */
  private static class ChecklistProvidersFactory implements Provider<BlobRepository> {
    private final AppComponent coreComponent;

    ChecklistProvidersFactory(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public BlobRepository get() {
      return Preconditions.checkNotNull(coreComponent.getBlobRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CurrentUserProvidersFactory implements Provider<UserRepository> {
    private final AppComponent coreComponent;

    CurrentUserProvidersFactory(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public UserRepository get() {
      return Preconditions.checkNotNull(coreComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UtilProvidersFactory implements Provider<SchedulerProvider> {
    private final AppComponent coreComponent;

    UtilProvidersFactory(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(coreComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
