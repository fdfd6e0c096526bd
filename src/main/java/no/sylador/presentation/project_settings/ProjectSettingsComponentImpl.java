/*
 * Wires a ProjectSettingsActivity by building its presenter from seven services exposed by an
 * AppComponent. The Builder from newBuilder must receive a non-null AppComponent before build.
 * After that, each inject call constructs a new presenter and passes it to the activity.
 */
package no.sylador.presentation.project_settings;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.data.users.UserRepository;
import no.sylador.documents.DocumentService;
import no.sylador.domain.service.geofencing_service.GeofencingService;
import no.sylador.domain.service.projects_service.ProjectsService;
import no.sylador.manager.geofence.GeofenceMonitor;
import no.sylador.reactive.ReactiveSource;
import no.sylador.util.providers.SchedulerProvider;

public final class ProjectSettingsComponentImpl implements ProjectSettingsActivityInjector {
  /**
   * Assigned only in initialize from the Builder's value, which build has already checked is
   * non-null.
   */
  private AppComponent appComponent;

  private ProjectSettingsComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Pulls each dependency from appComponent at call time, and a null from any getter fails fast
   * with NullPointerException. The seven values are passed in the exact order the presenter
   * constructor takes.
   */
  private ProjectSettingsPresenter createPresenter() {
    ProjectsService projectsService = Preconditions.checkNotNull(appComponent.getProjectsService(), "Cannot return null from a non-@Nullable component method");
    ReactiveSource reactiveSource = Preconditions.checkNotNull(appComponent.getReactiveSource(), "Cannot return null from a non-@Nullable component method");
    DocumentService documentService = Preconditions.checkNotNull(appComponent.getDocumentService(), "Cannot return null from a non-@Nullable component method");
    SchedulerProvider schedulerProvider = Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
    GeofenceMonitor geofenceMonitor = Preconditions.checkNotNull(appComponent.getGeofenceMonitor(), "Cannot return null from a non-@Nullable component method");
    GeofencingService geofencingService = Preconditions.checkNotNull(appComponent.getGeofencingService(), "Cannot return null from a non-@Nullable component method");
    UserRepository userRepository = Preconditions.checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
    return new ProjectSettingsPresenter(projectsService, reactiveSource, documentService, schedulerProvider, geofenceMonitor, geofencingService, userRepository);
  }

  /**
   * Runs only from the private constructor, so appComponent is set before any inject.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  private ProjectSettingsActivity injectMembers(ProjectSettingsActivity instance) {
    // No presenter is kept here, so injecting two activities yields two independent presenters.
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(ProjectSettingsActivity activity) {
    injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null is rejected immediately, and calling this twice keeps the last component given.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ProjectSettingsActivityInjector build() {
      // Guards build against a missing appComponent call, failing with IllegalStateException
      // naming AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ProjectSettingsComponentImpl(this);
    }
  }
}
