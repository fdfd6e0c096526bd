/*
 * Injection component for the registration account-details activity. A Builder must be given an
 * AppComponent before build(). The component stores it, and every inject() call creates a new
 * RegistrationAccountDetailsPresenter from the locale tag, user repository and scheduler provider
 * read from that AppComponent. It then passes the presenter to the activity through the MVP
 * members injector.
 */
package no.sylador.presentation.account_details.registration_account_details;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class DaggerRegistrationAccountDetailsComponent implements RegistrationAccountDetailsComponent {
  /**
   * Holds the only source of presenter dependencies; its getters are called anew for each
   * presenter built.
   */
  private AppComponent appComponent;

  private DaggerRegistrationAccountDetailsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(RegistrationAccountDetailsActivity activity) {
    injectRegistrationAccountDetailsActivity(activity);
  }

  private RegistrationAccountDetailsActivity injectRegistrationAccountDetailsActivity(
      RegistrationAccountDetailsActivity instance) {
    // Because providePresenter runs on every call, injecting twice produces two separate
    // presenters.
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, providePresenter());
    return instance;
  }

  private RegistrationAccountDetailsPresenter providePresenter() {
    // Every getter result passes through checkNotNull, so a null locale tag, repository or
    // scheduler provider stops injection with a NullPointerException carrying this message.
    return new RegistrationAccountDetailsPresenter(
            Preconditions.checkNotNull(
                    appComponent.getLocaleTag(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.getUserRepository(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.getSchedulerProvider(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public Builder setAppComponent(AppComponent appComponent) {
      // A null argument is rejected immediately with a NullPointerException rather than being
      // stored.
      this.appComponent = Preconditions.checkNotNull((AppComponent) appComponent);
      return this;
    }

    public RegistrationAccountDetailsComponent build() {
      // Fails fast without an AppComponent, since every presenter dependency is read from it.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegistrationAccountDetailsComponent(this);
    }
  }
}
