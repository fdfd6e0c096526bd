/*
 * Builds the presenter for the project groups screen and stores it in a ProjectGroupsActivity. The
 * Builder needs an AppComponent set before build(). Each inject call then reads seven dependencies
 * from that component, creates a new ProjectGroupsPresenter and passes it to
 * MvpAppCompatActivity_MembersInjector.
 */
package no.sylador.presentation.projects.project_groups;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class DaggerProjectGroupsActivityInjector implements ProjectGroupsActivityInjector {
  /**
   * Copied once from the builder and never reassigned. Every presenter built later draws its
   * dependencies from this one component.
   */
  private AppComponent component;

  private DaggerProjectGroupsActivityInjector(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

      this.component = builder.component;
  }


  /**
   * Builds a new presenter on every call and caches nothing. If any of the seven getters returns
   * null, a NullPointerException with the message shown stops the injection before the presenter
   * exists.
   */
  private ProjectGroupsPresenter getProjectGroupsPresenter() {
    return new ProjectGroupsPresenter(Preconditions.checkNotNull(
        this.component.getProjectInvitationsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        this.component.getFormatProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        this.component.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        this.component.getUserRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        this.component.getProjectsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        this.component.getUploadService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        this.component.getGeofencingService(), "Cannot return null from a non-@Nullable component method"));
  }


  @Override
  public void inject(ProjectGroupsActivity activity) {
    // The activity returned by the helper is discarded. Only the side effect of setting the
    // presenter matters.
    injectProjectGroupsActivity(activity);
  }

  private ProjectGroupsActivity injectProjectGroupsActivity(ProjectGroupsActivity instance) {
    // The presenter is created here, at inject time, so each inject call on an activity hands it a
    // different presenter instance.
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance,         getProjectGroupsPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming AppComponent when no component was set. Because of this,
     * every injector returned here has a usable component.
     */
    public ProjectGroupsActivityInjector build() {
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProjectGroupsActivityInjector(this);
    }

    public Builder setComponent(AppComponent component) {
      // Rejects null at set time, so build() can only fail because setComponent was never called.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
