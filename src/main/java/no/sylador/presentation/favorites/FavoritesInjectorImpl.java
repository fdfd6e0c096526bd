/*
 * Builds FavoritesPresenter instances from an AppComponent and hands each one to a
 * FavoritesActivity. Callers get a Builder through newBuilder, must call setComponent, and then
 * call build. The resulting injector keeps the component. On every inject call it creates a new
 * presenter from three component dependencies and passes it, with the activity, to
 * MvpAppCompatActivity_MembersInjector.
 */
package no.sylador.presentation.favorites;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class FavoritesInjectorImpl implements FavoritesInjector {
  private AppComponent component;

  private FavoritesInjectorImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.component = builder.component;
  }

  /**
   * Each dependency is null-checked, so a component method that returns null fails here with a
   * NullPointerException rather than inside the presenter. The argument order must match the
   * presenter constructor's parameter order.
   */
  private FavoritesPresenter createPresenter() {
    return new FavoritesPresenter(
        Preconditions.checkNotNull(
            component.getFavoritesRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getSchedulerProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getProjectsLocalStore(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private FavoritesActivity injectFavoritesActivity(FavoritesActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(
        instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(FavoritesActivity activity) {
    injectFavoritesActivity(activity);
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {}

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public FavoritesInjector build() {
      // Reached only when setComponent was never called, because setComponent itself rejects null.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FavoritesInjectorImpl(this);
    }
  }
}
