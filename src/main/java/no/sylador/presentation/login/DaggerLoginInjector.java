/*
 * Builds a LoginPresenter from five AppComponent services (user repository, session service,
 * upload service, scheduler provider and format provider) and passes it, with the LoginActivity,
 * to inject_injectedPresenter. Call newBuilder, setComponent and build in that order; build throws
 * IllegalStateException if no component was set.
 */
package no.sylador.presentation.login;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class DaggerLoginInjector implements LoginInjector {
  private AppComponent component;

  private DaggerLoginInjector(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public void inject(LoginActivity target) {
    // Each call builds a fresh presenter; no presenter instance is cached or shared between
    // activities.
    injectLoginActivity(target);
  }

  private void initialize(final Builder builder) {
    this.component = builder.component;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  private LoginPresenter createPresenter() {
    // Arguments are fetched in the constructor's parameter order, so reordering LoginPresenter's
    // parameters means reordering these calls; any null getter result throws NullPointerException
    // with the shared message.
    return new LoginPresenter(
        Preconditions.checkNotNull(
            component.getUserRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getSessionService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getUploadService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getFormatProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {}

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public LoginInjector build() {
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginInjector(this);
    }
  }
}
