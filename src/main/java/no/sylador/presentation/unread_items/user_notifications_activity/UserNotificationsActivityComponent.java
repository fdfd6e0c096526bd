/*
 * Builds and injects the presenter for a UserNotificationsActivity, taking its user repository
 * from an AppComponent. A caller gets a Builder and must supply the AppComponent before build. It
 * then calls inject, which passes through injectActivity. injectActivity creates a presenter and
 * hands it to MvpAppCompatActivity_MembersInjector. No presenter is cached, so each inject call
 * builds a fresh one.
 */
package no.sylador.presentation.unread_items.user_notifications_activity;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class UserNotificationsActivityComponent implements UserNotificationsActivityInjector {
  private AppComponent coreComponent;

  private UserNotificationsActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private UserNotificationsPresenter createPresenter() {
    // Throws NullPointerException with this message if the AppComponent returns no user
    // repository.
    return new UserNotificationsPresenter(Preconditions.checkNotNull(coreComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.coreComponent = builder.applicationComponent;
  }

  private UserNotificationsActivity injectActivity(UserNotificationsActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(UserNotificationsActivity userNotificationActivity) {
    injectActivity(userNotificationActivity);
  }

  public static final class Builder {
    private AppComponent applicationComponent;

    private Builder() {
    }

    public Builder setApplicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public UserNotificationsActivityInjector build() {
      // Catches the case where setApplicationComponent was never called; a null argument to that
      // setter already fails there.
      if(applicationComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new UserNotificationsActivityComponent(this);
    }
  }
}
