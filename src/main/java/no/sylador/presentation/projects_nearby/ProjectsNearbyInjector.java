/*
 * Builds an injector that hands each nearby-projects activity a presenter. Callers call builder(),
 * set the application component, call build(), then call injectMembers on each activity instance.
 */
package no.sylador.presentation.projects_nearby;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class ProjectsNearbyInjector implements ProjectsNearbyMembersInjector {
  private ProjectsNearbyInjector(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  private ProjectsNearbyActivity injectPresenter(ProjectsNearbyActivity instance) {
    // Every call constructs a new ProjectsNearbyPresenter with no arguments and passes it to the
    // activity's injected-presenter setter, so two calls on one activity hand it two different
    // presenters.
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, new ProjectsNearbyPresenter());
    return instance;
  }

  @Override
  public void injectMembers(ProjectsNearbyActivity instance) {
    injectPresenter(instance);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Because the setter already rejects null, this exception is reached only when
     * appComponent(...) was never called on the builder.
     */
    public ProjectsNearbyMembersInjector build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ProjectsNearbyInjector(this);
    }
  }
}
