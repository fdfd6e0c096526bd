/*
 * Wires a CreateFolderActivity to a new CreateFolderPresenter built from a DocumentsRepository and
 * a StringProvider held by an AppComponent. The Builder must receive a non-null AppComponent
 * before build(). Each later inject() builds a presenter from that component and passes it to
 * MvpAppCompatActivity_MembersInjector for the activity.
 */
package no.sylador.presentation.project_documents.create_folder;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.data.mapper.envelope.DocumentsRepository;
import no.sylador.util.providers.StringProvider;

public final class CreateFolderComponentImpl implements CreateFolderComponent {
  /**
   * Only source of dependencies. It is copied from the Builder in initialize and is non-null after
   * build().
   */
  private AppComponent coreComponent;

  private CreateFolderComponentImpl(Builder builder) {
    this.initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh presenter on every call, so each inject() gets its own instance. A null from
   * either AppComponent getter fails at once with NullPointerException.
   */
  private CreateFolderPresenter createPresenter() {
    DocumentsRepository providedDocumentsApi = coreComponent.getDocumentsRepository();
    Preconditions.checkNotNull(providedDocumentsApi, "Cannot return null from a non-@Nullable component method");
    DocumentsRepository documentsApi = providedDocumentsApi;
    StringProvider providedStringProvider = coreComponent.getFormatProvider();
    Preconditions.checkNotNull(providedStringProvider, "Cannot return null from a non-@Nullable component method");
    StringProvider stringProvider = providedStringProvider;
    return new CreateFolderPresenter(documentsApi, stringProvider);
  }

  private void initialize(Builder builder) {
    this.coreComponent = builder.coreComponent;
  }

  private CreateFolderActivity injectActivity(CreateFolderActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, this.createPresenter());
    return instance;
  }

  @Override
  public void inject(CreateFolderActivity activity) {
    this.injectActivity(activity);
  }

  public static final class Builder {
    private AppComponent coreComponent;

    private Builder() {}

    public Builder coreComponent(AppComponent coreComponent) {
      // Null is rejected here at once, so build() only throws when this setter was never called.
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public CreateFolderComponent build() {
      if (this.coreComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new CreateFolderComponentImpl(this);
    }
  }
}
