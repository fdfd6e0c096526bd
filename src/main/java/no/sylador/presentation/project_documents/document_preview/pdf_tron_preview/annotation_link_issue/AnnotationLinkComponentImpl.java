/*
 * Builds an AnnotationLinkIssuePresenter from the documents repository, scheduler provider and
 * format provider of an AppComponent and hands it to an AnnotationLinkIssueDialog. The order is
 * newBuilder, appComponent, build, then inject, and each inject creates a new presenter.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_link_issue;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpDialogFragment_MembersInjector;

public final class AnnotationLinkComponentImpl implements AnnotationLinkComponent {
  private AppComponent appComponent;

  private AnnotationLinkComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Fetches each dependency on every call and null-checks it, so a null from AppComponent raises a
   * NullPointerException with the shown message before the presenter is built.
   */
  private AnnotationLinkIssuePresenter createPresenter() {
    return new AnnotationLinkIssuePresenter(
        Preconditions.checkNotNull(
            appComponent.getDocumentsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getSchedulerProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFormatProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(AnnotationLinkIssueDialog fragment) {
    injectFragment(fragment);
  }

  private AnnotationLinkIssueDialog injectFragment(AnnotationLinkIssueDialog instance) {
    MvpDialogFragment_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public AnnotationLinkComponent build() {
      // Raises IllegalStateException naming AppComponent when the setter was skipped.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AnnotationLinkComponentImpl(this);
    }

    /**
     * Rejects null immediately rather than at build time.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
