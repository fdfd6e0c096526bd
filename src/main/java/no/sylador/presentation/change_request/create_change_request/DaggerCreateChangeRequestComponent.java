/*
 * Wires CreateChangeRequestActivity with a CreateChangeRequestPresenter built from an
 * AppComponent's projects service, currency preferences provider and scheduler provider. Callers
 * use builder(), then setAppComponent, then build, then inject. Each inject call constructs a new
 * presenter and hands it to the activity through the MVP base activity's members injector. Nothing
 * is cached, so the AppComponent getters are queried on every injection.
 */
package no.sylador.presentation.change_request.create_change_request;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class DaggerCreateChangeRequestComponent implements CreateChangeRequestComponent {
  private AppComponent appComponent;

  private DaggerCreateChangeRequestComponent(Builder builder) {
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
  private CreateChangeRequestPresenter createPresenter() {
    // The three dependencies are passed in the presenter constructor's order. A null from any
    // getter throws NullPointerException with this message instead of reaching the presenter.
    return new CreateChangeRequestPresenter(
        Preconditions.checkNotNull(appComponent.getProjectsService(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getCurrencyPreferencesProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getSchedulerProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(CreateChangeRequestActivity activity) {
    injectCreateChangeRequestActivity(activity);
  }

  @SuppressWarnings("unchecked")
  private CreateChangeRequestActivity injectCreateChangeRequestActivity(CreateChangeRequestActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());

    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public CreateChangeRequestComponent build() {
      // Guards against build without setAppComponent, which would otherwise surface as a null
      // dereference inside inject.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCreateChangeRequestComponent(this);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Builder setAppComponent(AppComponent appComponent) {
      // Null is rejected at the call site.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
