/*
 * Wires a NotificationSettingsActivity to a new NotificationSettingsPresenter built from the
 * AppComponent's PushDeviceApi. A caller gets a Builder from builder(), must call setComponent,
 * then build; after that, each inject call creates a fresh presenter and hands it to the activity
 * through MvpAppCompatActivity_MembersInjector. The component is the only state and is fixed at
 * construction.
 */
package no.sylador.presentation.settings.notifications;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.pushdevices.PushDeviceApi;

public final class NotificationSettingsInjectorImpl implements NotificationSettingsInjector {
  private AppComponent component;

  public static Builder builder() {
    return new Builder();
  }

  private NotificationSettingsPresenter createPresenter() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the component
    // returns null, so no presenter is ever built around a missing PushDeviceApi.
    PushDeviceApi _requestsDependencies = component.getPushDeviceRepository();
    Preconditions.checkNotNull(_requestsDependencies, "Cannot return null from a non-@Nullable component method");
    PushDeviceApi requestsDependencies = (PushDeviceApi) _requestsDependencies;
    return new NotificationSettingsPresenter(requestsDependencies);
  }

  private void initialize(final Builder builder) {
    this.component = builder.component;
  }

  private NotificationSettingsActivity injectNotificationSettingsActivity(
      NotificationSettingsActivity instance) {
    // A new presenter is built on every inject, so injecting two activities gives them separate
    // presenters; the same activity instance is returned.
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(NotificationSettingsActivity activity) {
    injectNotificationSettingsActivity(activity);
  }

  private NotificationSettingsInjectorImpl(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {
    }

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public NotificationSettingsInjector build() {
      // Catches a build() without setComponent; setComponent itself rejects null, so null here
      // only means it was never called.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new NotificationSettingsInjectorImpl(this);
    }
  }
}
