/*
 * Injection component for the account-details form fragment: a Builder must receive an
 * AppComponent before build(), and inject() hands the fragment a new AccountDetailsFormPresenter
 * through the MVP members injector.
 */
package no.sylador.presentation.account_details.account_details_form_fragment;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpFragment_MembersInjector;

public final class DaggerAccountDetailsComponent implements AccountDetailsFormFragmentComponent {
  /**
   * The builder's AppComponent is not kept, because the presenter created below takes no
   * dependencies.
   */
  private DaggerAccountDetailsComponent(Builder builder) {}

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(AccountDetailsFormFragment fragment) {
    injectAccountDetailsFormFragment(fragment);
  }

  private AccountDetailsFormFragment injectAccountDetailsFormFragment(
      AccountDetailsFormFragment instance) {
    // A new presenter is created on each inject call, so every injected fragment gets its own
    // instance.
    MvpFragment_MembersInjector.inject_injectedPresenter(instance, new AccountDetailsFormPresenter()
    );
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull((AppComponent) appComponent);
      return this;
    }

    public AccountDetailsFormFragmentComponent build() {
      // Fails fast when setAppComponent was never called, since that setter is the only place the
      // field is assigned.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAccountDetailsComponent(this);
    }
  }
}
