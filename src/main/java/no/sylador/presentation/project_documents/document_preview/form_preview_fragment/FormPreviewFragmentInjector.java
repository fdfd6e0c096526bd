/*
 * Gives each FormPreviewFragment a new FormPreviewPresenter that is backed by the AppComponent's
 * user repository. The required order is builder(), then setComponent(appComponent), then build(),
 * and then inject(fragment). Every inject call creates its own presenter.
 */
package no.sylador.presentation.project_documents.document_preview.form_preview_fragment;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpFragment_MembersInjector;
import no.sylador.data.users.UserRepository;

public final class FormPreviewFragmentInjector implements FormPreviewFragmentComponent {
  private AppComponent component;

  private FormPreviewFragmentInjector(
      Builder builder) {
    initBuilder(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fetches the repository on each call. A null result ends with a NullPointerException instead of
   * a presenter holding null.
   */
  private FormPreviewPresenter createPresenter() {
    UserRepository userRepository1 = component.getUserRepository();
    Preconditions.checkNotNull(userRepository1, "Cannot return null from a non-@Nullable component method");
    return new FormPreviewPresenter(userRepository1);
  }

  private void initBuilder(
      FormPreviewFragmentInjector.Builder builder) {
    component = builder.component;
  }

  private FormPreviewFragment injectMembers(
      FormPreviewFragment instance) {
    MvpFragment_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(FormPreviewFragment fragment) {
    injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {
    }

    public Builder setComponent(AppComponent component) {
      // A null component is refused immediately, so build() only has to handle the case where this
      // was never called.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public FormPreviewFragmentComponent build() {
      // Throws IllegalStateException naming AppComponent when setComponent() was skipped.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FormPreviewFragmentInjector(this);
    }
  }
}
