/*
 * Wires a CreateTaskActivity to a new CreateTaskPresenter built from five AppComponent services:
 * tasks API, comment API, user repository, string provider and scheduler provider. The required
 * sequence is builder(), setComponent, build, then inject. Every inject call fetches the services
 * and constructs a separate presenter, then sets it on the activity through
 * MvpAppCompatActivity_MembersInjector. The component field, assigned once in the constructor, is
 * the only state.
 */
package no.sylador.presentation.task.create_task;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.comments.repository.CommentApi;
import no.sylador.data.repository.tasks.TasksApi;
import no.sylador.data.users.UserRepository;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

public final class CreateTaskInjectorImpl implements CreateTaskInjector {
  private AppComponent component;

  public static Builder builder() {
    return new Builder();
  }

  private CreateTaskPresenter createPresenter() {
    // Every getter result is null-checked before the next is fetched, so a null from, say,
    // getCommentRepository throws a NullPointerException and getUserRepository is never called.
    TasksApi _tagsDependencies = component.getTasksRepository();
    Preconditions.checkNotNull(_tagsDependencies, "Cannot return null from a non-@Nullable component method");
    TasksApi tagsDependencies = (TasksApi) _tagsDependencies;
    CommentApi _viewDependencies = component.getCommentRepository();
    Preconditions.checkNotNull(_viewDependencies, "Cannot return null from a non-@Nullable component method");
    CommentApi viewDependencies = (CommentApi) _viewDependencies;
    UserRepository _workerDependencies = component.getUserRepository();
    Preconditions.checkNotNull(_workerDependencies, "Cannot return null from a non-@Nullable component method");
    UserRepository workerDependencies = (UserRepository) _workerDependencies;
    StringProvider _formatProvider = component.getFormatProvider();
    Preconditions.checkNotNull(_formatProvider, "Cannot return null from a non-@Nullable component method");
    StringProvider formatProvider = (StringProvider) _formatProvider;
    SchedulerProvider _storageProvider = component.getSchedulerProvider();
    Preconditions.checkNotNull(_storageProvider, "Cannot return null from a non-@Nullable component method");
    SchedulerProvider storageProvider = (SchedulerProvider) _storageProvider;
    // Argument order must match CreateTaskPresenter's constructor: TasksApi, CommentApi,
    // UserRepository, StringProvider, SchedulerProvider.
    return new CreateTaskPresenter(tagsDependencies, viewDependencies, workerDependencies, formatProvider, storageProvider);
  }

  private void initialize(final Builder builder) {
    this.component = builder.component;
  }

  private CreateTaskActivity injectCreateTaskActivity(CreateTaskActivity instance) {
    // A fresh presenter per inject call means state from an earlier screen is never carried over
    // through this injector.
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(CreateTaskActivity activity) {
    injectCreateTaskActivity(activity);
  }

  private CreateTaskInjectorImpl(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {
    }

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public CreateTaskInjector build() {
      // setComponent rejects null itself, so null here only means setComponent was skipped;
      // failing here avoids a NullPointerException at the first inject.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new CreateTaskInjectorImpl(this);
    }
  }
}
