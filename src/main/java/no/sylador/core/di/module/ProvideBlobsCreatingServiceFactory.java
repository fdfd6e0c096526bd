/*
 * Exposes a DefaultBlobsCreatingService under the BlobsCreatingService type. get() pulls an
 * implementation from implProvider and passes it to ServiceBindingModule.bindBlobsCreatingService.
 * It then returns that same object once it passes a null check. This class keeps no instance, so
 * each get() repeats the provider lookup and the module call.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.sylador.domain.service.blobs_creating_service.BlobsCreatingService;
import no.sylador.domain.service.blobs_creating_service.DefaultBlobsCreatingService;

public final class ProvideBlobsCreatingServiceFactory implements Provider<BlobsCreatingService> {
  private final ServiceBindingModule module;

  private final Provider<DefaultBlobsCreatingService> implProvider;

  public ProvideBlobsCreatingServiceFactory(ServiceBindingModule module,
      Provider<DefaultBlobsCreatingService> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  public static ProvideBlobsCreatingServiceFactory create(ServiceBindingModule module,
      Provider<DefaultBlobsCreatingService> implProvider) {
    return new ProvideBlobsCreatingServiceFactory(module, implProvider);
  }

  public static BlobsCreatingService provideFromProvider(ServiceBindingModule module,
      Provider<DefaultBlobsCreatingService> implProvider) {
    return provideBlobsCreatingService(module, implProvider.get());
  }

  /**
   * bindBlobsCreatingService runs before the check, so a null impl still reaches the module before
   * the NullPointerException is thrown.
   */
  public static BlobsCreatingService provideBlobsCreatingService(ServiceBindingModule module,
      DefaultBlobsCreatingService impl) {
    // The binding hands back the implementation itself.
    module.bindBlobsCreatingService(impl);
    return Preconditions.checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BlobsCreatingService get() {
    return provideFromProvider(module, implProvider);
  }
}
