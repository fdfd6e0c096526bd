/*
 * Builds a NewPasswordPresenter from the AppComponent's user repository and scheduler provider and
 * passes it, with the NewPasswordActivity, to inject_injectedPresenter. newBuilder, setComponent
 * and build must run in that order; a missing component makes build throw IllegalStateException.
 */
package no.sylador.presentation.new_password;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class DaggerNewPasswordInjector implements NewPasswordInjector {
  private AppComponent component;

  private DaggerNewPasswordInjector(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public void inject(NewPasswordActivity target) {
    injectNewPasswordActivity(target);
  }

  private void initialize(final Builder builder) {
    this.component = builder.component;
  }

  private NewPasswordActivity injectNewPasswordActivity(NewPasswordActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  private NewPasswordPresenter createPresenter() {
    // A null from either getter throws NullPointerException with the message below, so no
    // presenter is built with missing dependencies.
    return new NewPasswordPresenter(
        Preconditions.checkNotNull(
            component.getUserRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {}

    public Builder setComponent(AppComponent component) {
      // Null is rejected here with NullPointerException, so the builder never holds an explicitly
      // set null component.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public NewPasswordInjector build() {
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewPasswordInjector(this);
    }
  }
}
