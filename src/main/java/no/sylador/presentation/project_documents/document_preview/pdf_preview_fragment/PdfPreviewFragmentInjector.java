/*
 * Gives each PdfPreviewFragment a new PdfPreviewPresenter, which is built without any arguments.
 * The builder still follows the builder(), setComponent(), build() order, and build() throws
 * IllegalStateException unless a component was set. The constructor does not read the builder.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_preview_fragment;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpFragment_MembersInjector;

public final class PdfPreviewFragmentInjector implements PdfPreviewFragmentComponent {
  private PdfPreviewFragmentInjector(
      Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  private PdfPreviewFragment injectMembers(
      PdfPreviewFragment instance) {
    // A new presenter is created on every inject call, so fragments never share one.
    MvpFragment_MembersInjector.inject_injectedPresenter(instance, new PdfPreviewPresenter());
    return instance;
  }

  @Override
  public void inject(PdfPreviewFragment fragment) {
    injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {
    }

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public PdfPreviewFragmentComponent build() {
      // The check applies here even though the presenter takes nothing from the component.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new PdfPreviewFragmentInjector(this);
    }
  }
}
