/*
 * Gives each ProjectInfoActivity a new ProjectInfoPresenter, built with no constructor arguments.
 * A caller gets a Builder from builder(), supplies an AppComponent, and calls build(), which fails
 * if no AppComponent was set. inject then passes the presenter to the activity through
 * MvpAppCompatActivity_MembersInjector.
 */
package no.sylador.presentation.project_info;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class DaggerProjectInfoComponent implements ProjectInfoComponent {
  private DaggerProjectInfoComponent(Builder builder) {

  }

  public static Builder builder() {
    return new Builder();
  }

  private ProjectInfoActivity injectActivity(ProjectInfoActivity instance) {
    // Each injection gets its own presenter instance, so state is never carried between
    // activities.
    MvpAppCompatActivity_MembersInjector
        .inject_injectedPresenter(instance, new ProjectInfoPresenter());
    return instance;
  }

  @Override
  public void inject(ProjectInfoActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ProjectInfoComponent build() {
      // Throws IllegalStateException when appComponent(...) was never called. A null argument is
      // rejected earlier, by the setter.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProjectInfoComponent(this);
    }
  }
}
