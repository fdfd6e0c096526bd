/*
 * Wires ChangeRequestsActivity with a ChangeRequestsPresenter built from an AppComponent's
 * change-request repository and shared preferences. Callers use builder(), then setAppComponent,
 * then build, then inject. Each inject call constructs a new presenter and hands it to the
 * activity through the MVP base activity's members injector. The AppComponent getters are read
 * only when inject runs, not at build time.
 */
package no.sylador.presentation.change_request.change_requests;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class DaggerChangeRequestsComponent implements ChangeRequestsComponent {
  private AppComponent appComponent;

  private DaggerChangeRequestsComponent(Builder builder) {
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
  private ChangeRequestsPresenter createPresenter() {
    // A null from either getter throws NullPointerException with this message instead of reaching
    // the presenter.
    return new ChangeRequestsPresenter(
        Preconditions.checkNotNull(appComponent.getChangeRequestRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(ChangeRequestsActivity activity) {
    injectChangeRequestsActivity(activity);
  }

  @SuppressWarnings("unchecked")
  private ChangeRequestsActivity injectChangeRequestsActivity(ChangeRequestsActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());

    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public ChangeRequestsComponent build() {
      // Without this check, inject would fail later when it dereferences a null appComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangeRequestsComponent(this);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Builder setAppComponent(AppComponent appComponent) {
      // Null is rejected here, at the caller.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
