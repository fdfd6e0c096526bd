/*
 * Wires a CreateFormActivity to a new CreateFormPresenter built from four dependencies taken from
 * an AppComponent: user and documents repositories, a scheduler provider and a string provider.
 * The Builder must be given the AppComponent before build(). Each inject() call then builds one
 * presenter and passes it to MvpAppCompatActivity_MembersInjector for the activity.
 */
package no.sylador.presentation.project_documents.create_form;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.data.mapper.envelope.DocumentsRepository;
import no.sylador.data.users.UserRepository;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

public final class CreateFormComponentImpl implements CreateFormComponent {
  /**
   * Only source of dependencies. It is copied from the Builder in initialize and is non-null after
   * build().
   */
  private AppComponent coreComponent;

  private CreateFormComponentImpl(Builder builder) {
    this.initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reads the four dependencies in the constructor's parameter order and checks each for null, so
   * a misconfigured AppComponent throws here rather than inside the presenter. Nothing is cached,
   * so a second inject() gets a second presenter.
   */
  private CreateFormPresenter createPresenter() {
    UserRepository providedUserRepository = coreComponent.getUserRepository();
    Preconditions.checkNotNull(providedUserRepository, "Cannot return null from a non-@Nullable component method");
    UserRepository userRepository = providedUserRepository;
    DocumentsRepository providedDocumentsApi = coreComponent.getDocumentsRepository();
    Preconditions.checkNotNull(providedDocumentsApi, "Cannot return null from a non-@Nullable component method");
    DocumentsRepository documentsApi = providedDocumentsApi;
    SchedulerProvider providedSchedulerProvider = coreComponent.getSchedulerProvider();
    Preconditions.checkNotNull(providedSchedulerProvider, "Cannot return null from a non-@Nullable component method");
    SchedulerProvider schedulerProvider = providedSchedulerProvider;
    StringProvider providedStringProvider = coreComponent.getFormatProvider();
    Preconditions.checkNotNull(providedStringProvider, "Cannot return null from a non-@Nullable component method");
    StringProvider stringProvider = providedStringProvider;
    return new CreateFormPresenter(userRepository, documentsApi, schedulerProvider, stringProvider);
  }

  private void initialize(Builder builder) {
    this.coreComponent = builder.coreComponent;
  }

  private CreateFormActivity injectActivity(CreateFormActivity instance) {
    // Returns the same activity so the call could be chained; inject() ignores the result.
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, this.createPresenter());
    return instance;
  }

  @Override
  public void inject(CreateFormActivity activity) {
    this.injectActivity(activity);
  }

  public static final class Builder {
    private AppComponent coreComponent;

    private Builder() {}

    public Builder coreComponent(AppComponent coreComponent) {
      // Rejects null immediately, so build() throws IllegalStateException only if this setter was
      // never called.
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public CreateFormComponent build() {
      if (this.coreComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new CreateFormComponentImpl(this);
    }
  }
}
