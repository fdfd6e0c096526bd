/*
 * Gives each ImagePreviewActivity a new ImagePreviewPresenter built from two AppComponent
 * dependencies: the StringProvider returned by getFormatProvider() and the WorkRequestProvider
 * returned by getUploadService(). The required order is builder(), then
 * setComponent(appComponent), then build(), and then inject(activity). Each inject call makes its
 * own presenter.
 */
package no.sylador.presentation.project_documents.document_preview.image_preview;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.domain.service.work.WorkRequestProvider;
import no.sylador.util.providers.StringProvider;

public final class ImagePreviewActivityInjector implements ImagePreviewActivityComponent {
  private AppComponent component;

  private ImagePreviewActivityInjector(
      Builder builder) {
    initBuilder(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both values are fetched on every call. Each is checked before use, so a null from the
   * component fails here with a NullPointerException. The arguments are passed to the constructor
   * in this order: string provider first, work request provider second.
   */
  private ImagePreviewPresenter createPresenter() {
    StringProvider stringProvider = component.getFormatProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    WorkRequestProvider workRequestProvider = component.getUploadService();
    Preconditions.checkNotNull(workRequestProvider, "Cannot return null from a non-@Nullable component method");
    return new ImagePreviewPresenter(stringProvider, workRequestProvider);
  }

  private void initBuilder(
      ImagePreviewActivityInjector.Builder builder) {
    component = builder.component;
  }

  private ImagePreviewActivity injectMembers(
      ImagePreviewActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(ImagePreviewActivity activity) {
    injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {
    }

    public Builder setComponent(AppComponent component) {
      // Refuses null up front, so the component can only be missing if this call was never made.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public ImagePreviewActivityComponent build() {
      // Stops build() with an IllegalStateException when no component was supplied.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ImagePreviewActivityInjector(this);
    }
  }
}
