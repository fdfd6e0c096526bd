/*
 * Builds the presenter for the project groups list fragment and stores it in a
 * ProjectGroupsListFragment. Once build() has checked that an AppComponent was set, every inject
 * call reads five dependencies from that component, creates a new ProjectGroupsListPresenter and
 * hands it to MvpFragment_MembersInjector.
 */
package no.sylador.presentation.projects.project_groups_list_fragment;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpFragment_MembersInjector;

public final class DaggerProjectGroupsListFragmentInjector implements ProjectGroupsListFragmentInjector {
  /**
   * Set once from the builder. It is the only source of the presenter's dependencies.
   */
  private AppComponent component;

  private DaggerProjectGroupsListFragmentInjector(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

      this.component = builder.component;
  }


  /**
   * Fetches the dependencies anew on each call instead of caching them, so each fragment gets
   * whatever the component returns at that moment. A null return fails with a NullPointerException
   * carrying the message shown.
   */
  private ProjectGroupsListPresenter getProjectGroupsListPresenter() {
    return new ProjectGroupsListPresenter(Preconditions.checkNotNull(
        this.component.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        this.component.getGeofenceMonitor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        this.component.getProjectsService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        this.component.getUserRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        this.component.getFormatProvider(), "Cannot return null from a non-@Nullable component method"));
  }


  @Override
  public void inject(ProjectGroupsListFragment fragment) {
    injectProjectGroupsListFragment(fragment);
  }

  private ProjectGroupsListFragment injectProjectGroupsListFragment(ProjectGroupsListFragment instance) {
    // Returns the instance, but inject ignores the result.
    MvpFragment_MembersInjector.inject_injectedPresenter(instance,         getProjectGroupsListPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming AppComponent if setComponent was skipped.
     */
    public ProjectGroupsListFragmentInjector build() {
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProjectGroupsListFragmentInjector(this);
    }

    public Builder setComponent(AppComponent component) {
      // Rejects null when it is set, so build() never sees a null component that was passed in.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
