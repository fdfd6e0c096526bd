/*
 * Builds a SwipeGalleryPresenter from AppComponent services and attaches it to a
 * SwipeGalleryFragment. The builder needs a component from setComponent before build, or build
 * throws IllegalStateException. Unlike the activity injectors, this one stores the presenter
 * through the MVP fragment members injector. Each injectInto call creates a fresh presenter, so
 * reinjecting a fragment replaces its earlier presenter.
 */
package no.sylador.presentation.gallery.fragment;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpFragment_MembersInjector;

public final class SwipeGalleryFragmentInjector implements SwipeGalleryInjector {
  private AppComponent component;

  public static SwipeGalleryFragmentInjectorBuilder newBuilder() {
    return new SwipeGalleryFragmentInjectorBuilder();
  }

  private SwipeGalleryPresenter createPresenter() {
    // Six services are null-checked in constructor order: file repository, schedulers, formats,
    // upload service, documents repository, then user repository. A null from any of them throws
    // NullPointerException here, before the presenter is built.
    return new SwipeGalleryPresenter(
        Preconditions.checkNotNull(component.getFileRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getFormatProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getUploadService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getDocumentsRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final SwipeGalleryFragmentInjectorBuilder builder) {
    this.component = builder.component;
  }

  private SwipeGalleryFragment injectPresenter(SwipeGalleryFragment instance) {
    MvpFragment_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void injectInto(SwipeGalleryFragment fragment) {
    injectPresenter(fragment);
  }

  private SwipeGalleryFragmentInjector(SwipeGalleryFragmentInjectorBuilder builder) {
    initialize(builder);
  }

  public static final class SwipeGalleryFragmentInjectorBuilder {
    private AppComponent component;

    public SwipeGalleryFragmentInjectorBuilder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public SwipeGalleryInjector build() {
      // setComponent already throws on null, so this fires only when build is called before any
      // component was set.
      if (this.component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }

      return new SwipeGalleryFragmentInjector(this);
    }

    private SwipeGalleryFragmentInjectorBuilder() {
    }
  }
}
