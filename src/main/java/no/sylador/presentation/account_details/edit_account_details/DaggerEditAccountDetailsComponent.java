/*
 * Injection component for the edit-account-details activity. A Builder must receive an
 * AppComponent before build(). The component keeps that AppComponent and, on each inject() call,
 * builds a new EditAccountDetailsPresenter from the locale tag, user repository and scheduler
 * provider it exposes. It then hands that presenter to the activity through the MVP members
 * injector.
 */
package no.sylador.presentation.account_details.edit_account_details;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class DaggerEditAccountDetailsComponent implements EditAccountDetailsComponent {
  /**
   * Source of every presenter dependency; its getters are read each time a presenter is built, not
   * when the component is constructed.
   */
  private AppComponent appComponent;

  private DaggerEditAccountDetailsComponent(Builder builder) {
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
  public void inject(EditAccountDetailsActivity activity) {
    injectEditAccountDetailsActivity(activity);
  }

  private EditAccountDetailsActivity injectEditAccountDetailsActivity(
      EditAccountDetailsActivity instance) {
    // A fresh presenter is built per inject call, so each activity instance gets its own.
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, providePresenter());
    return instance;
  }

  private EditAccountDetailsPresenter providePresenter() {
    // Each AppComponent getter is null-checked, so a missing value fails here with a
    // NullPointerException carrying this message instead of inside the presenter.
    return new EditAccountDetailsPresenter(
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
      // checkNotNull rejects a null argument at once, so build() can only reach its own null check
      // when this setter was never called.
      this.appComponent = Preconditions.checkNotNull((AppComponent) appComponent);
      return this;
    }

    public EditAccountDetailsComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditAccountDetailsComponent(this);
    }
  }
}
