/*
 * Creates a FormRevisionsPresenter from an AppComponent's documents repository and scheduler
 * provider, and hands it with the activity to MvpAppCompatActivity_MembersInjector. Use runs
 * newBuilder, setComponent, build, then inject. build fails if no component was set, and every
 * inject call makes a fresh presenter rather than reusing one.
 */
package no.sylador.presentation.form_versions;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class FormRevisionsInjectorImpl implements FormRevisionsInjector {
  private AppComponent component;

  private FormRevisionsInjectorImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.component = builder.component;
  }

  /**
   * A null result from either component method throws a NullPointerException here with the given
   * message. The argument order must match the presenter constructor's parameter order.
   */
  private FormRevisionsPresenter createPresenter() {
    return new FormRevisionsPresenter(
        Preconditions.checkNotNull(
            component.getDocumentsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getSchedulerProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Returns its argument unchanged; inject ignores the result.
   */
  private FormRevisionsActivity injectFormVersionsActivity(FormRevisionsActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(
        instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(FormRevisionsActivity activity) {
    injectFormVersionsActivity(activity);
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {}

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public FormRevisionsInjector build() {
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FormRevisionsInjectorImpl(this);
    }
  }
}
