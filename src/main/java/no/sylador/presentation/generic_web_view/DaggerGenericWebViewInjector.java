/*
 * Builds a GenericWebViewPresenter from the AppComponent's app preferences and passes it, with the
 * activity, to inject_injectedPresenter. Callers obtain an instance through newBuilder,
 * setComponent and build, and each inject call creates a separate presenter.
 */
package no.sylador.presentation.generic_web_view;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class DaggerGenericWebViewInjector implements GenericWebViewInjector {
  private AppComponent component;

  private DaggerGenericWebViewInjector(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public void inject(GenericWebViewActivity target) {
    injectGenericWebViewActivity(target);
  }

  private void initialize(final Builder builder) {
    // The component is copied once here; build has already rejected a missing one, so it is
    // non-null for every later inject call.
    this.component = builder.component;
  }

  private GenericWebViewActivity injectGenericWebViewActivity(GenericWebViewActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  private GenericWebViewPresenter createPresenter() {
    // A null from getAppPreferences throws NullPointerException with this message, so no presenter
    // is built without preferences.
    return new GenericWebViewPresenter(
        Preconditions.checkNotNull(
            component.getAppPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {}

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public GenericWebViewInjector build() {
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGenericWebViewInjector(this);
    }
  }
}
