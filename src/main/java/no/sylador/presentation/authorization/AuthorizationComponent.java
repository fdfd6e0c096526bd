/*
 * Builds an authorization activity's presenter from services held by an AppComponent and hands it
 * to the activity. A Builder must be given the AppComponent before build; the component keeps it,
 * and each injectMembers call makes a fresh AuthorizationPresenter from the user repository and
 * scheduler provider.
 */
package no.sylador.presentation.authorization;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class AuthorizationComponent implements AuthorizationInjector {

  private AppComponent appComponent;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call asks appComponent for both services again; if either getter returns null,
   * checkNotNull throws NullPointerException with the given message rather than passing null into
   * the presenter.
   */
  private AuthorizationPresenter createPresenter() {
    return new AuthorizationPresenter(
        Preconditions.checkNotNull(appComponent.getUserRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getSchedulerProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  private AuthorizationActivity injectActivity(AuthorizationActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, this.createPresenter());
    return instance;
  }

  @Override
  public void injectMembers(AuthorizationActivity activity) {
    injectActivity(activity);
  }

  private AuthorizationComponent(Builder builder) {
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

    /**
     * Rejects with IllegalStateException a Builder whose appComponent was never set.
     */
    public AuthorizationInjector build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      } else {
        return new AuthorizationComponent(this);
      }
    }
  }
}
