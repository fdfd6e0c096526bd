/*
 * Gives each settings activity a new presenter assembled from eight services of the application
 * component: session, upload, format, scheduler, deprecated database, reactive source, projects
 * repository and user repository. The order is builder, then build(), then injectMembers per
 * activity. The component travels from the builder into this injector's field through initialize.
 */
package no.sylador.presentation.settings;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class SettingsInjector implements SettingsMembersInjector {
  private AppComponent appComponent;

  private SettingsInjector(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private SettingsPresenter createPresenter() {
    // Arguments are fetched and null-checked left to right, so the first null dependency throws
    // NullPointerException with this message, and the getters after it are skipped.
    return new SettingsPresenter(Preconditions.checkNotNull(appComponent.getSessionService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUploadService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getFormatProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDeprecatedDatabase(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getReactiveSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getProjectsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    // Without this copy, createPresenter would dereference a null field on the first injection.
    this.appComponent = builder.appComponent;
  }

  private SettingsActivity injectPresenter(SettingsActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectPresenter(instance);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * build() rejects a builder only when appComponent was never set. A null argument already
     * fails inside the setter with NullPointerException.
     */
    public SettingsMembersInjector build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SettingsInjector(this);
    }
  }
}
