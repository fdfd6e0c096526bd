/*
 * Gives each DocumentDetailsActivity a new DocumentDetailsPresenter built from the AppComponent's
 * documents repository and scheduler provider. Callers must use builder(), then
 * setComponent(appComponent), then build(), and then inject(activity). Each inject call builds a
 * fresh presenter and stores it through the activity's injected-presenter setter, so two
 * activities never share one.
 */
package no.sylador.presentation.project_documents.document_preview.document_details;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.data.mapper.envelope.DocumentsRepository;
import no.sylador.util.providers.SchedulerProvider;

public final class DocumentDetailsActivityInjector implements DocumentDetailsActivityComponent {
  private AppComponent component;

  private DocumentDetailsActivityInjector(
      Builder builder) {
    initBuilder(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reads both dependencies from the app component on every call. It fails fast with a
   * NullPointerException if either one is null, so a null never reaches the presenter constructor.
   */
  private DocumentDetailsPresenter createPresenter() {
    DocumentsRepository documentsApi1 = component.getDocumentsRepository();
    Preconditions.checkNotNull(documentsApi1, "Cannot return null from a non-@Nullable component method");
    SchedulerProvider schedulerProvider1 = component.getSchedulerProvider();
    Preconditions.checkNotNull(schedulerProvider1, "Cannot return null from a non-@Nullable component method");
    return new DocumentDetailsPresenter(documentsApi1, schedulerProvider1);
  }

  private void initBuilder(
      DocumentDetailsActivityInjector.Builder builder) {
    // Only the component is copied. The builder is not kept, so later changes to it don't affect
    // this injector.
    component = builder.component;
  }

  private DocumentDetailsActivity injectMembers(
      DocumentDetailsActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(DocumentDetailsActivity activity) {
    injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {
    }

    public Builder setComponent(AppComponent component) {
      // Null is rejected here. The component can stay unset only if this method is never called,
      // and build() catches that case.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public DocumentDetailsActivityComponent build() {
      // Guards against calling build() without setComponent(). The message names the missing
      // AppComponent type.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DocumentDetailsActivityInjector(this);
    }
  }
}
