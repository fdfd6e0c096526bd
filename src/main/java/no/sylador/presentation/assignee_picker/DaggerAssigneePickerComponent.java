/*
 * Injection component for the assignee picker activity. A Builder must receive an AppComponent
 * before build(). The component keeps that AppComponent and, on each inject() call, creates a new
 * AssigneePickerPresenter from the project members repository and scheduler provider it exposes.
 * It then gives that presenter to the activity through the MVP members injector.
 */
package no.sylador.presentation.assignee_picker;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class DaggerAssigneePickerComponent implements AssigneePickerComponent {
  /**
   * Sole source of the presenter's two dependencies, read each time a presenter is built.
   */
  private AppComponent appComponent;

  private DaggerAssigneePickerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(AssigneePickerActivity activity) {
    injectAssigneePickerActivity(activity);
  }

  private AssigneePickerActivity injectAssigneePickerActivity(AssigneePickerActivity instance) {
    // Every inject call builds a new presenter, so activities never share one.
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, providePresenter());
    return instance;
  }

  private AssigneePickerPresenter providePresenter() {
    // Both getters are null-checked, so a null repository or scheduler provider fails here with a
    // NullPointerException carrying this message.
    return new AssigneePickerPresenter(
            Preconditions.checkNotNull(
                    appComponent.getProjectMembersRepository(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.getSchedulerProvider(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull((AppComponent) appComponent);
      return this;
    }

    public AssigneePickerComponent build() {
      // Fails fast without an AppComponent, since presenter creation depends on it entirely.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAssigneePickerComponent(this);
    }
  }
}
