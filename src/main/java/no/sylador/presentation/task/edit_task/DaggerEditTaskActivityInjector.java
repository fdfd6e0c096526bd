/*
 * Supplies an EditTaskActivity with a new EditTaskPresenter built from services held by an
 * AppComponent. A caller gets a Builder, passes the component to setComponent, then calls build,
 * which fails unless a component was set. The injector keeps that component. On each inject call
 * it asks the component for eleven dependencies, checks that none is null, constructs the
 * presenter and stores it through the MvpAppCompatActivity members-injector helper.
 */
package no.sylador.presentation.task.edit_task;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class DaggerEditTaskActivityInjector implements EditTaskActivityInjector {
  /**
   * Copied from the builder in the constructor and read on every createPresenter call; build has
   * already ensured it is non-null.
   */
  private AppComponent component;

  private DaggerEditTaskActivityInjector(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  /**
   * Runs once per inject call, so each injected activity gets its own presenter. A getter that
   * returns null fails here with a NullPointerException carrying the message below. The argument
   * order must match the EditTaskPresenter constructor's parameter order.
   */
  private EditTaskPresenter createPresenter() {
    return new EditTaskPresenter(
        Preconditions.checkNotNull(component.getTasksRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getDocumentService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getFileRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getProjectsService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getBlobsCreatingService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getBlobRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getUserRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getUploadService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getFormatProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getSettingsProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {

    this.component = builder.component;
  }

  @Override
  public void inject(EditTaskActivity activity) {
    injectMembers(activity);
  }

  private EditTaskActivity injectMembers(EditTaskActivity instance) {
    // The presenter is stored through the shared base-activity helper rather than assigned here,
    // so this class needs no access to the activity's fields.
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {
    }

    public EditTaskActivityInjector build() {
      // A Builder whose setComponent was never called still holds null, and this check catches
      // that before an injector can exist.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditTaskActivityInjector(this);
    }

    public Builder setComponent(AppComponent component) {
      // Rejects null at once, so never calling this method is the only way build sees a missing
      // component.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
