/*
 * Exposes a CreateDocumentServiceImpl under the CreateDocumentService type. get() asks
 * createDocumentServiceImplProvider for an implementation and passes it through
 * ServiceBindingModule.bindCreateDocumentService. It then returns that same implementation once it
 * is confirmed non-null. The factory stores only the module and the provider, so every get()
 * repeats the whole path.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.sylador.domain.service.create_document_service.CreateDocumentService;
import no.sylador.domain.service.create_document_service.CreateDocumentServiceImpl;

public final class ProvideCreateDocumentServiceFactory implements Provider<CreateDocumentService> {
  private final ServiceBindingModule module;

  /**
   * Queried afresh on each get(); whether that yields a new or a reused instance is up to this
   * provider, not to this class.
   */
  private final Provider<CreateDocumentServiceImpl> createDocumentServiceImplProvider;

  public ProvideCreateDocumentServiceFactory(ServiceBindingModule module,
      Provider<CreateDocumentServiceImpl> createDocumentServiceImplProvider) {
    this.module = module;
    this.createDocumentServiceImplProvider = createDocumentServiceImplProvider;
  }

  public static ProvideCreateDocumentServiceFactory create(ServiceBindingModule module,
      Provider<CreateDocumentServiceImpl> createDocumentServiceImplProvider) {
    return new ProvideCreateDocumentServiceFactory(module, createDocumentServiceImplProvider);
  }

  public static CreateDocumentService provideFromProvider(ServiceBindingModule module,
      Provider<CreateDocumentServiceImpl> createDocumentServiceImplProvider) {
    return provideCreateDocumentService(module, createDocumentServiceImplProvider.get());
  }

  /**
   * The bind call happens first, so a null createDocumentServiceImpl is still passed to the module
   * before checkNotNull throws.
   */
  public static CreateDocumentService provideCreateDocumentService(ServiceBindingModule module,
      CreateDocumentServiceImpl createDocumentServiceImpl) {
    // The binding hands back the implementation itself.
    module.bindCreateDocumentService(createDocumentServiceImpl);
    return Preconditions.checkNotNull(createDocumentServiceImpl, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CreateDocumentService get() {
    return provideFromProvider(module, createDocumentServiceImplProvider);
  }
}
