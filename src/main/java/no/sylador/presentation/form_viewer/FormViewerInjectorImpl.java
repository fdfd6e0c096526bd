/*
 * Assembles a FormViewerPresenter from seven services taken from an AppComponent: preferences,
 * documents, blob creation, upload, schedulers, settings and photo storage. It hands the
 * presenter, with the activity, to MvpAppCompatActivity_MembersInjector. The required order is
 * newBuilder, setComponent with a non-null component, build, then inject. Each inject call builds
 * a fresh presenter.
 */
package no.sylador.presentation.form_viewer;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class FormViewerInjectorImpl implements FormViewerInjector {
  /**
   * Set once from the builder and read on every presenter creation.
   */
  private AppComponent component;

  private FormViewerInjectorImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.component = builder.component;
  }

  /**
   * Every component getter is called on each presenter creation and checked for null, so a missing
   * dependency surfaces as a NullPointerException at inject time. Arguments are positional and
   * must follow the presenter constructor's parameter order.
   */
  private FormViewerPresenter createPresenter() {
    return new FormViewerPresenter(
        Preconditions.checkNotNull(
            component.getAppPreferences(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getDocumentsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getBlobsCreatingService(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getUploadService(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getSchedulerProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getSettingsProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getPhotoStorage(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private FormViewerActivity injectFormViewerActivity(FormViewerActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(
        instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(FormViewerActivity activity) {
    injectFormViewerActivity(activity);
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {}

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public FormViewerInjector build() {
      // Reachable only when setComponent was skipped, because setComponent throws on a null
      // argument instead of storing it.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FormViewerInjectorImpl(this);
    }
  }
}
