/*
 * Builds a SoldeBexPreviewPresenter from services held by an AppComponent and hands it to a
 * SoldeBexPreviewActivity. Callers go newBuilder, then appComponent, then build, then inject, and
 * build refuses to run without an AppComponent. Each inject call creates a new presenter, so no
 * presenter is cached or shared between activities.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class SoldeBexPreviewComponentImpl implements SoldeBexPreviewComponent {
  private AppComponent appComponent;

  private SoldeBexPreviewComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Reads every dependency from appComponent at call time, in the positional order of the
   * presenter constructor. Preconditions.checkNotNull turns any null into a NullPointerException
   * carrying the given message, so a missing service fails here rather than inside the presenter.
   */
  private SoldeBexPreviewPresenter createPresenter() {
    return new SoldeBexPreviewPresenter(
        Preconditions.checkNotNull(
            appComponent.getDocumentsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getSchedulerProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFormatProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getUserRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPhotoStorage(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getUploadService(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getCreateDocumentService(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getJobManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getDeprecatedDatabase(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFormatProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getDownloadService(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(SoldeBexPreviewActivity activity) {
    injectActivity(activity);
  }

  /**
   * Places a freshly created presenter into the activity's injected presenter member and returns
   * the same activity.
   */
  private SoldeBexPreviewActivity injectActivity(SoldeBexPreviewActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public SoldeBexPreviewComponent build() {
      // Guards the case where appComponent was never called. A null argument cannot reach this
      // check because the setter already rejects it with a NullPointerException.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SoldeBexPreviewComponentImpl(this);
    }

    /**
     * Rejects null at once, and calling it again replaces the earlier component.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
