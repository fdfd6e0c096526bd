/*
 * Builds the object graph that gives an UploadQueueProgressWidget its presenter, taking the user
 * repository, blob repository and scheduler provider from an AppComponent. Callers go newBuilder,
 * setAppComponent, build, then injectMembers on each widget. Three small Provider classes wrap the
 * AppComponent getters and feed the presenter factory. The factory is memoized, so all widgets
 * injected through one component share a single presenter.
 */
package no.sylador.presentation.upload_queue.progress_widget;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.blobs.repository.BlobRepository;
import no.sylador.data.users.UserRepository;
import no.sylador.util.providers.SchedulerProvider;

public final class UploadQueueProgressWidgetComponent implements UploadQueueProgressWidgetInjector {
  private ServiceProvider serviceProvider;

  private RepositoryProvider repositoryProvider;

  private UtilProvidersProvider utilProvidersProvider;

  private javax.inject.Provider<UploadQueueProgressWidgetPresenter> presenterProvider;

  public static Builder newBuilder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.serviceProvider = new ServiceProvider(builder.appComponent);
    this.repositoryProvider = new RepositoryProvider(builder.appComponent);
    this.utilProvidersProvider = new UtilProvidersProvider(builder.appComponent);
    // DoubleCheck caches the first presenter the factory returns, so the repositories are read
    // from AppComponent only on that first get, and later injections reuse the same instance.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(
        UploadQueueProgressWidgetPresenterFactory.create(
            serviceProvider, repositoryProvider, utilProvidersProvider));
  }

  /**
   * Assigns the cached presenter straight into the widget's field and returns the same widget.
   */
  private UploadQueueProgressWidget injectWidget(UploadQueueProgressWidget instance) {
    UploadQueueProgressWidgetMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void injectMembers(
      UploadQueueProgressWidget widget) {
    injectWidget(widget);
  }

  private UploadQueueProgressWidgetComponent(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // Null is rejected here, when it is set, rather than surfacing later inside a provider's
      // get.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public UploadQueueProgressWidgetInjector build() {
      // Covers a builder whose setAppComponent was never called; without this check each provider
      // would hold a null component and fail only when the presenter is first requested.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new UploadQueueProgressWidgetComponent(this);
    }
  }

  /**
   * Supplies the UserRepository, asking AppComponent again on every get call.
   */
  private static class ServiceProvider implements javax.inject.Provider<UserRepository> {
    private final AppComponent component;

    ServiceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public UserRepository get() {
      UserRepository provided = component.getUserRepository();
      // A null from AppComponent becomes an immediate exception instead of a null constructor
      // argument for the presenter.
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class RepositoryProvider implements javax.inject.Provider<BlobRepository> {
    private final AppComponent component;

    RepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public BlobRepository get() {
      BlobRepository provided = component.getBlobRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class UtilProvidersProvider implements javax.inject.Provider<SchedulerProvider> {
    private final AppComponent component;

    UtilProvidersProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      SchedulerProvider provided = component.getSchedulerProvider();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }
}
