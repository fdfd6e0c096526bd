/*
 * Creates the presenter for a CatendaViewerActivity from the scheduler provider, format provider
 * and app preferences of an AppComponent, and stores it on the activity. A Builder collects the
 * AppComponent, build refuses to proceed without it, and the resulting component looks the
 * services up anew on every injectMembers call.
 */
package no.sylador.presentation.catenda_viewer;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class CatendaViewerComponent implements CatendaViewerInjector {

  private AppComponent appComponent;

  public static Builder builder() {
    return new Builder();
  }

  private CatendaViewerPresenter createPresenter() {
    // Each service is checked with checkNotNull, so a null from the AppComponent surfaces as
    // NullPointerException here rather than inside the presenter.
    return new CatendaViewerPresenter(
        Preconditions.checkNotNull(appComponent.getSchedulerProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getFormatProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getAppPreferences(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  private CatendaViewerActivity injectActivity(CatendaViewerActivity instance) {
    // Hands the presenter to the activity through the shared MvpAppCompatActivity members
    // injector; the same activity object is returned.
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, this.createPresenter());
    return instance;
  }

  @Override
  public void injectMembers(CatendaViewerActivity activity) {
    injectActivity(activity);
  }

  private CatendaViewerComponent(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {

    private AppComponent appComponent;

    private Builder() {

    }

    public Builder appComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public CatendaViewerInjector build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      } else {
        return new CatendaViewerComponent(this);
      }
    }
  }
}
