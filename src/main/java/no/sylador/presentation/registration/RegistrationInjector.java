/*
 * Supplies registration activities with a presenter wired from the application component's locale
 * tag, user repository, session service and scheduler provider. The builder holds the component,
 * build() passes it into the injector through initialize, and each injectMembers call builds a
 * fresh presenter from it.
 */
package no.sylador.presentation.registration;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class RegistrationInjector implements RegistrationMembersInjector {
  private AppComponent appComponent;

  private RegistrationInjector(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private RegistrationPresenter createPresenter() {
    // Java evaluates these arguments left to right, so the first getter that returns null throws
    // NullPointerException with this message, and the getters after it are never called.
    return new RegistrationPresenter(Preconditions.checkNotNull(appComponent.getLocaleTag(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSessionService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    // createPresenter reads this field on every injection, so it has to be set here during
    // construction.
    this.appComponent = builder.appComponent;
  }

  private RegistrationActivity injectPresenter(RegistrationActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    injectPresenter(instance);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The setter throws on a null argument, so only a builder whose appComponent was never set
     * fails here.
     */
    public RegistrationMembersInjector build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new RegistrationInjector(this);
    }
  }
}
