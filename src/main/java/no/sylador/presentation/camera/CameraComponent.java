/*
 * Supplies a camera activity with a CameraPresenter built on the photo storage held by an
 * AppComponent. The Builder must receive the AppComponent before build; after that each
 * injectMembers call creates a new presenter and stores it on the activity.
 */
package no.sylador.presentation.camera;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class CameraComponent implements CameraInjector {

  private AppComponent appComponent;

  public static Builder builder() {
    return new Builder();
  }

  private CameraPresenter createPresenter() {
    // A null from getPhotoStorage makes checkNotNull throw NullPointerException instead of
    // building a presenter without storage.
    return new CameraPresenter(
        Preconditions.checkNotNull(appComponent.getPhotoStorage(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  private CameraActivity injectActivity(CameraActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, this.createPresenter());
    return instance;
  }

  @Override
  public void injectMembers(CameraActivity activity) {
    injectActivity(activity);
  }

  private CameraComponent(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {

    private AppComponent appComponent;

    private Builder() {

    }

    public Builder appComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    /**
     * Fails with IllegalStateException when appComponent was never set, since every presenter this
     * component creates needs it.
     */
    public CameraInjector build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      } else {
        return new CameraComponent(this);
      }
    }
  }
}
