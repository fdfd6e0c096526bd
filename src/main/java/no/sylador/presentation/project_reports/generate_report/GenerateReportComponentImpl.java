/*
 * Wires a GenerateReportActivity by building its presenter from services held by an AppComponent.
 * Callers get a Builder from newBuilder, must pass a non-null AppComponent, then call build. After
 * that, each inject call creates a fresh presenter and hands it to the activity.
 */
package no.sylador.presentation.project_reports.generate_report;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.reports.ReportsApi;
import no.sylador.domain.service.projects_service.ProjectsService;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

public final class GenerateReportComponentImpl implements GenerateReportActivityInjector {
  /**
   * Set once from the Builder and read every time a presenter is created.
   */
  private AppComponent appComponent;

  private GenerateReportComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Dependencies are fetched from appComponent at each call, so a null returned by any getter
   * fails here with NullPointerException rather than inside the presenter.
   */
  private GenerateReportPresenter createPresenter() {
    ReportsApi reportsApi = Preconditions.checkNotNull(appComponent.getReportsRepository(), "Cannot return null from a non-@Nullable component method");
    ProjectsService projectsService = Preconditions.checkNotNull(appComponent.getProjectsService(), "Cannot return null from a non-@Nullable component method");
    SchedulerProvider schedulerProvider = Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
    StringProvider stringProvider = Preconditions.checkNotNull(appComponent.getFormatProvider(), "Cannot return null from a non-@Nullable component method");
    // Created new for each presenter, not taken from the AppComponent.
    ReportCategoriesProvider reportCategoriesProvider = new ReportCategoriesProvider();
    return new GenerateReportPresenter(reportsApi, projectsService, schedulerProvider, stringProvider, reportCategoriesProvider);
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  private GenerateReportActivity injectMembers(GenerateReportActivity instance) {
    // Every inject call builds a separate presenter, and nothing is cached between activities.
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(GenerateReportActivity activity) {
    injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public GenerateReportActivityInjector build() {
      // Covers build being called before appComponent(...), since the setter itself already
      // rejects null.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new GenerateReportComponentImpl(this);
    }
  }
}
