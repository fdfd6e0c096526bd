/*
 * Builds a CatendaProjectsPresenter from four services held by an AppComponent and stores it on a
 * CatendaProjectsActivity. The Builder must be given the AppComponent before build; the component
 * keeps only that reference and, on each injectMembers call, asks it again for the scheduler
 * provider, format provider, project repository and item cache, so each activity gets a new
 * presenter.
 */
package no.sylador.presentation.catenda;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class CatendaProjectsComponent implements CatendaProjectsInjector {

  private AppComponent appComponent;

  public static Builder builder() {
    return new Builder();
  }

  private CatendaProjectsPresenter createPresenter() {
    // Arguments follow the presenter constructor's parameter order; any getter returning null
    // makes checkNotNull throw NullPointerException with the shown message.
    return new CatendaProjectsPresenter(
        Preconditions.checkNotNull(appComponent.getSchedulerProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getFormatProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getCatendaProjectRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getItemCache(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  private CatendaProjectsActivity injectActivity(CatendaProjectsActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, this.createPresenter());
    return instance;
  }

  @Override
  public void injectMembers(CatendaProjectsActivity activity) {
    injectActivity(activity);
  }

  private CatendaProjectsComponent(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {

    private AppComponent appComponent;

    private Builder() {

    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here at once, so build only meets null when this setter was never
      // called.
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public CatendaProjectsInjector build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      } else {
        return new CatendaProjectsComponent(this);
      }
    }
  }
}
