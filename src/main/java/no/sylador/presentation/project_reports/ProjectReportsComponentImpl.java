/*
 * Wires a ProjectReportsActivity. The Builder accepts a non-null AppComponent, and build stores it
 * in a new instance. Each inject call then creates a fresh ProjectReportsPresenter from six
 * AppComponent services and passes it to the activity through
 * MvpAppCompatActivity_MembersInjector. No presenter is kept between injections.
 */
package no.sylador.presentation.project_reports;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class ProjectReportsComponentImpl implements ProjectReportsComponent {
  private AppComponent component;

  private ProjectReportsComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Constructor arguments follow the presenter's parameter order: scheduler provider, format
   * provider, reports repository, user repository, upload service, geofence monitor. Any getter
   * that returns null raises NullPointerException with the shown message before the presenter
   * exists.
   */
  private ProjectReportsPresenter createPresenter() {
    return new ProjectReportsPresenter(
        Preconditions.checkNotNull(
            component.getSchedulerProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getFormatProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getReportsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getUserRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getUploadService(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getGeofenceMonitor(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.component = builder.component;
  }

  private ProjectReportsActivity injectActivity(ProjectReportsActivity instance) {
    // A new presenter is built here on every inject call.
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(ProjectReportsActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {}

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public ProjectReportsComponent build() {
      // Catches build being called before setComponent; setComponent itself rejects null.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ProjectReportsComponentImpl(this);
    }
  }
}
