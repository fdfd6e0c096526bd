/*
 * Builds the presenter for the offline projects screen and places it in a fragment. A caller sets
 * an AppComponent on the Builder before calling build(). Each inject call then reads four
 * dependencies from that component, creates a new OfflineProjectsPresenter and stores it in the
 * fragment through MvpFragment_MembersInjector.
 */
package no.sylador.presentation.projects.offline_projects;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpFragment_MembersInjector;

public final class DaggerOfflineProjectsFragmentInjector implements OfflineProjectsFragmentInjector {
  /**
   * Holds the component copied from the builder. The presenter's dependencies are read from it
   * when inject runs, not when build runs.
   */
  private AppComponent component;

  private DaggerOfflineProjectsFragmentInjector(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

      this.component = builder.component;
  }


  /**
   * Builds a fresh presenter on each call, so injecting two fragments gives them two separate
   * presenters. If any of the four component getters returns null, a NullPointerException with the
   * message shown stops the injection.
   */
  private OfflineProjectsPresenter getOfflineProjectsPresenter() {
    return new OfflineProjectsPresenter(Preconditions.checkNotNull(
        this.component.getProjectsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        this.component.getUserRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        this.component.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        this.component.getGeofenceMonitor(), "Cannot return null from a non-@Nullable component method"));
  }


  @Override
  public void inject(OfflineProjectsFragment fragment) {
    injectOfflineProjectsFragment(fragment);
  }

  private OfflineProjectsFragment injectOfflineProjectsFragment(OfflineProjectsFragment instance) {
    // The presenter is created here, at inject time, so every inject call makes a new one.
    MvpFragment_MembersInjector.inject_injectedPresenter(instance,         getOfflineProjectsPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if setComponent was never called, so a built injector always
     * has a component.
     */
    public OfflineProjectsFragmentInjector build() {
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOfflineProjectsFragmentInjector(this);
    }

    public Builder setComponent(AppComponent component) {
      // Rejects a null component at once, so the failure points at the caller and not at a later
      // inject.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
