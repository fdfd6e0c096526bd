package no.sylador.util.navigation_kit;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.data.users.UserRepository;

/**
 * Gives a NavigationKit the UserRepository of the AppComponent set on the builder.
 */
public final class DaggerNavigationComponent implements NavigationComponent {
  private AppComponent appComponent;

  private DaggerNavigationComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(NavigationKit navigationKit) {
    navigationKit.userRepository = Preconditions.<UserRepository>checkNotNull(
        appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public NavigationComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNavigationComponent(this);
    }
  }
}
