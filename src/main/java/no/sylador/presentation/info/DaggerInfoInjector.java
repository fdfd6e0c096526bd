/*
 * Builds an InfoPresenter from the AppComponent's reactive source and format provider and passes
 * it, with the activity, to inject_injectedPresenter. An instance comes from newBuilder,
 * setComponent and build, and each inject call creates a separate presenter.
 */
package no.sylador.presentation.info;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class DaggerInfoInjector implements InfoInjector {
  private AppComponent component;

  private DaggerInfoInjector(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public void inject(InfoActivity target) {
    injectInfoActivity(target);
  }

  private void initialize(final Builder builder) {
    this.component = builder.component;
  }

  private InfoActivity injectInfoActivity(InfoActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  private InfoPresenter createPresenter() {
    // The two dependencies are fetched in constructor order; if either is null,
    // NullPointerException is thrown before the presenter exists.
    return new InfoPresenter(
        Preconditions.checkNotNull(
            component.getReactiveSource(), "Cannot return null from a non-@Nullable component method"),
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

    public InfoInjector build() {
      // setComponent already rejects null, so this check only fires when build runs without
      // setComponent having been called.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInfoInjector(this);
    }
  }
}
