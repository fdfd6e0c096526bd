/*
 * Injects the session service from an AppComponent into a FirebaseTokenService's
 * pushNotificationService field. The builder only stores the AppComponent, and nothing is fetched
 * until injectMembers runs. Each call asks AppComponent again, so no instance is cached here.
 * Usage is newBuilder, setAppComponent, build, then injectMembers.
 */
package no.sylador.service.firebase_token;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.domain.service.ServiceCallbacks;

public final class FirebaseTokenComponent implements FirebaseTokenInjector {
  private AppComponent appComponent;

  public static Builder newBuilder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  private FirebaseTokenService injectService(FirebaseTokenService instance) {
    ServiceCallbacks serviceCallbacks = appComponent.getSessionService();
    // A null session service fails here with an exception rather than leaving the service's field
    // null.
    if (serviceCallbacks == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }

    FirebaseTokenServiceMembersInjector.injectTokenService(instance, serviceCallbacks);
    return instance;
  }

  @Override
  public void injectMembers(FirebaseTokenService service) {
    injectService(service);
  }

  private FirebaseTokenComponent(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FirebaseTokenInjector build() {
      // Build refuses to run before setAppComponent, since injectService dereferences the
      // component.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new FirebaseTokenComponent(this);
    }
  }
}
