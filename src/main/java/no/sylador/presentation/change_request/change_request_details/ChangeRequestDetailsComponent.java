/*
 * Wires a ChangeRequestDetailsActivity to a ChangeRequestPresenter built from an AppComponent's
 * change request repository, scheduler provider and shared preferences. The Builder must receive a
 * non-null AppComponent before build, which otherwise throws IllegalStateException. The component
 * stores only that reference; each injectMembers call builds a fresh presenter and stores it on
 * the activity.
 */
package no.sylador.presentation.change_request.change_request_details;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class ChangeRequestDetailsComponent implements ChangeRequestDetailsInjector {

  private AppComponent appComponent;

  public static Builder builder() {
    return new Builder();
  }

  private ChangeRequestPresenter createPresenter() {
    // Arguments follow the presenter constructor's parameter order, and a null from any getter
    // makes checkNotNull throw NullPointerException.
    return new ChangeRequestPresenter(
        Preconditions.checkNotNull(appComponent.getChangeRequestRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getSchedulerProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Copies the builder's reference once; the builder itself is not kept, so later setter calls on
   * it do not affect this component.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  private ChangeRequestDetailsActivity injectActivity(ChangeRequestDetailsActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, this.createPresenter());
    return instance;
  }

  @Override
  public void injectMembers(ChangeRequestDetailsActivity activity) {
    injectActivity(activity);
  }

  private ChangeRequestDetailsComponent(Builder builder) {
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

    public ChangeRequestDetailsInjector build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      } else {
        return new ChangeRequestDetailsComponent(this);
      }
    }
  }
}
