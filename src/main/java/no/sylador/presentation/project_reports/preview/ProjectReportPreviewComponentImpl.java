/*
 * Wires a ProjectReportPreviewActivity by building its presenter from six services exposed by an
 * AppComponent. Use newBuilder, supply a non-null AppComponent, call build, then inject. Each
 * inject call creates and hands over a new presenter.
 */
package no.sylador.presentation.project_reports.preview;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.domain.service.work.WorkRequestProvider;
import no.sylador.data.users.UserRepository;
import no.sylador.manager.geofence.GeofenceMonitor;
import no.sylador.reports.ReportsApi;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

public final class ProjectReportPreviewComponentImpl implements ProjectReportPreviewActivityInjector {
  /**
   * Copied from the Builder at construction and never reassigned afterwards within this class.
   */
  private AppComponent appComponent;

  private ProjectReportPreviewComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Each getter result is checked before use, so a null from any AppComponent method throws
   * NullPointerException here with the given message. The argument order must match the presenter
   * constructor.
   */
  private ProjectReportPreviewPresenter createPresenter() {
    ReportsApi reportsApi = Preconditions.checkNotNull(appComponent.getReportsRepository(), "Cannot return null from a non-@Nullable component method");
    UserRepository userRepository = Preconditions.checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
    // The work request provider comes from getUploadService, not from a getter named after its
    // type.
    WorkRequestProvider workRequestProvider = Preconditions.checkNotNull(appComponent.getUploadService(), "Cannot return null from a non-@Nullable component method");
    SchedulerProvider schedulerProvider = Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
    StringProvider stringProvider = Preconditions.checkNotNull(appComponent.getFormatProvider(), "Cannot return null from a non-@Nullable component method");
    GeofenceMonitor geofenceMonitor = Preconditions.checkNotNull(appComponent.getGeofenceMonitor(), "Cannot return null from a non-@Nullable component method");
    return new ProjectReportPreviewPresenter(reportsApi, userRepository, workRequestProvider, schedulerProvider, stringProvider, geofenceMonitor);
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  private ProjectReportPreviewActivity injectMembers(ProjectReportPreviewActivity instance) {
    // A fresh presenter is made for each inject call, so activities never share one through this
    // component.
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(ProjectReportPreviewActivity activity) {
    injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException, so build only needs to catch the never-set
     * case.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ProjectReportPreviewActivityInjector build() {
      // Fails with IllegalStateException naming AppComponent when appComponent(...) was never
      // called.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ProjectReportPreviewComponentImpl(this);
    }
  }
}
