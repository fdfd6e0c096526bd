/*
 * Wires SummaryActivity with a SummaryPresenter built from four AppComponent services: format
 * provider, projects service, currency preferences provider and shared preferences. Callers use
 * builder(), then setAppComponent, then build, then inject. Each inject call constructs a new
 * presenter and hands it to the activity through the MVP base activity's members injector. The
 * getters are read at injection time, so nothing is cached between calls.
 */
package no.sylador.presentation.change_request.summary;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class DaggerSummaryComponent implements SummaryActivityComponent {
  private AppComponent appComponent;

  private DaggerSummaryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @SuppressWarnings("unchecked")
  private SummaryPresenter createPresenter() {
    // Arguments follow the presenter constructor's order. A null from any getter throws
    // NullPointerException with this message rather than reaching the presenter.
    return new SummaryPresenter(
        Preconditions.checkNotNull(appComponent.getFormatProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getProjectsService(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getCurrencyPreferencesProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(SummaryActivity activity) {
    injectSummaryActivity(activity);
  }

  @SuppressWarnings("unchecked")
  private SummaryActivity injectSummaryActivity(SummaryActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());

    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public SummaryActivityComponent build() {
      // An unset AppComponent is caught here instead of as a null dereference inside inject.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSummaryComponent(this);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Builder setAppComponent(AppComponent appComponent) {
      // Null is rejected at the call site.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
