/*
 * Supplies a TasksActivity with a new TasksPresenter built from services held by an AppComponent.
 * A Builder must receive the component through setComponent before build. Each inject call then
 * pulls seven dependencies, null-checks them and stores the presenter through the
 * MvpAppCompatActivity members-injector helper.
 */
package no.sylador.presentation.task.tasks;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class DaggerTasksActivityInjector implements TasksActivityInjector {
  /**
   * Taken from the builder in the constructor; build ensures it is non-null before this object
   * exists.
   */
  private AppComponent component;

  private DaggerTasksActivityInjector(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  /**
   * Runs once per inject call, so each activity gets a fresh presenter. A null from any component
   * getter throws a NullPointerException with the message below. Arguments follow the
   * TasksPresenter constructor's parameter order.
   */
  private TasksPresenter createPresenter() {
    return new TasksPresenter(
        Preconditions.checkNotNull(component.getTasksRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getCommentRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getDocumentsRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getFormatProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getUserRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getChecklistRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {

    this.component = builder.component;
  }

  @Override
  public void inject(TasksActivity activity) {
    injectMembers(activity);
  }

  private TasksActivity injectMembers(TasksActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {
    }

    public TasksActivityInjector build() {
      // Catches a Builder on which setComponent was never called, because only that path leaves
      // the field null.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTasksActivityInjector(this);
    }

    public Builder setComponent(AppComponent component) {
      // Null is rejected here, so a bad component fails at setup rather than during injection.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
