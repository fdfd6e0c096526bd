/*
 * Builds PasswordResetPresenter instances from an AppComponent and hands each one to a
 * PasswordResetActivity through the shared MVP activity injector. The Builder must receive a
 * non-null AppComponent before build(), which copies it into this component. After that, each
 * inject call creates a fresh presenter from the component's user repository and scheduler
 * provider.
 */
package no.sylador.presentation.password_reset;

import dagger.internal.Preconditions;

import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.core.component.AppComponent;
import no.sylador.data.users.UserRepository;

public final class DaggerPasswordResetComponent implements PasswordResetInjector {
  private AppComponent appComponent;

  private DaggerPasswordResetComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(PasswordResetActivity activity) {
    injectPasswordResetActivity(activity);
  }

  private PasswordResetActivity injectPasswordResetActivity(PasswordResetActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  /**
   * Called once per inject, so two activities never share a presenter. If the AppComponent returns
   * null for the repository or the scheduler provider, checkNotNull throws NullPointerException
   * before the presenter is constructed.
   */
  private PasswordResetPresenter createPresenter() {
    return new PasswordResetPresenter(
        Preconditions.<UserRepository>checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.<SchedulerProvider>checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public PasswordResetInjector build() {
      // Rejects build() when appComponent(...) was never called; the appComponent setter itself
      // refuses null.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPasswordResetComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
