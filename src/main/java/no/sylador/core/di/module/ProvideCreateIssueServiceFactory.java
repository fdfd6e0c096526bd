/*
 * Binds a CreateIssueServiceImpl to the CreateIssueGateway type. The implementation comes from
 * createIssueServiceImplProvider and is handed to ServiceBindingModule.bindCreateIssueService. The
 * method then returns the fetched object itself after a null check. No instance is held here, so
 * each get() repeats the provider call and the module call.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.sylador.domain.service.create_issue_service.CreateIssueGateway;
import no.sylador.domain.service.create_issue_service.CreateIssueServiceImpl;

public final class ProvideCreateIssueServiceFactory implements Provider<CreateIssueGateway> {
  private final ServiceBindingModule module;

  private final Provider<CreateIssueServiceImpl> createIssueServiceImplProvider;

  public ProvideCreateIssueServiceFactory(ServiceBindingModule module,
      Provider<CreateIssueServiceImpl> createIssueServiceImplProvider) {
    this.module = module;
    this.createIssueServiceImplProvider = createIssueServiceImplProvider;
  }

  public static ProvideCreateIssueServiceFactory create(ServiceBindingModule module,
      Provider<CreateIssueServiceImpl> createIssueServiceImplProvider) {
    return new ProvideCreateIssueServiceFactory(module, createIssueServiceImplProvider);
  }

  public static CreateIssueGateway provideFromProvider(ServiceBindingModule module,
      Provider<CreateIssueServiceImpl> createIssueServiceImplProvider) {
    return provideCreateIssueService(module, createIssueServiceImplProvider.get());
  }

  /**
   * The module sees the implementation before the null check, so a null value still reaches
   * bindCreateIssueService first.
   */
  public static CreateIssueGateway provideCreateIssueService(ServiceBindingModule module,
      CreateIssueServiceImpl createIssueServiceImpl) {
    // The binding hands back the implementation itself.
    module.bindCreateIssueService(createIssueServiceImpl);
    return Preconditions.checkNotNull(createIssueServiceImpl, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Delegates to the static path with the stored module and provider.
   */
  @Override
  public CreateIssueGateway get() {
    return provideFromProvider(module, createIssueServiceImplProvider);
  }
}
