/*
 * Builds an ImagesGalleryPresenter from AppComponent services and attaches it to an
 * ImagesGalleryActivity. The builder must receive a component through setComponent before build,
 * or build throws IllegalStateException. Every injectInto call constructs a new presenter and
 * stores it through the MVP activity members injector.
 */
package no.sylador.presentation.gallery;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class ImagesGalleryActivityInjector implements ImagesGalleryInjector {
  private AppComponent component;

  public static ImagesGalleryInjectorBuilder newBuilder() {
    return new ImagesGalleryInjectorBuilder();
  }

  private ImagesGalleryPresenter createPresenter() {
    // Four services are null-checked in constructor order: file repository, schedulers, formats
    // and upload service. A null from the component throws NullPointerException with this message
    // before the presenter is built.
    return new ImagesGalleryPresenter(
        Preconditions.checkNotNull(component.getFileRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getFormatProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getUploadService(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final ImagesGalleryInjectorBuilder builder) {
    this.component = builder.component;
  }

  private ImagesGalleryActivity injectPresenter(ImagesGalleryActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void injectInto(ImagesGalleryActivity activity) {
    injectPresenter(activity);
  }

  private ImagesGalleryActivityInjector(ImagesGalleryInjectorBuilder builder) {
    initialize(builder);
  }

  public static final class ImagesGalleryInjectorBuilder {
    private AppComponent component;

    public ImagesGalleryInjectorBuilder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public ImagesGalleryInjector build() {
      // A null argument to setComponent already fails there, so this guards only against skipping
      // setComponent altogether.
      if (this.component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }

      return new ImagesGalleryActivityInjector(this);
    }

    private ImagesGalleryInjectorBuilder() {
    }
  }
}
