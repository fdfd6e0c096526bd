/*
 * Exposes a BlobsUploadingServiceImpl under the BlobsUploadingService type. provideFromProvider
 * fetches the implementation and passes it to provideBlobsUploadingService. That method calls
 * ServiceBindingModule.bindBlobsUploadingService with it and then returns the fetched object after
 * a null check. Nothing is cached here, so repeated get() calls each consult the provider again.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.sylador.domain.service.blobs_uploading_service.BlobsUploadingService;
import no.sylador.domain.service.blobs_uploading_service.BlobsUploadingServiceImpl;

public final class ProvideBlobsUploadingServiceFactory implements Provider<BlobsUploadingService> {
  private final ServiceBindingModule module;

  /**
   * Source of the concrete implementation; it is read again on every get(), because this class
   * caches nothing.
   */
  private final Provider<BlobsUploadingServiceImpl> blobsUploadingServiceImplProvider;

  public ProvideBlobsUploadingServiceFactory(ServiceBindingModule module,
      Provider<BlobsUploadingServiceImpl> blobsUploadingServiceImplProvider) {
    this.module = module;
    this.blobsUploadingServiceImplProvider = blobsUploadingServiceImplProvider;
  }

  public static ProvideBlobsUploadingServiceFactory create(ServiceBindingModule module,
      Provider<BlobsUploadingServiceImpl> blobsUploadingServiceImplProvider) {
    return new ProvideBlobsUploadingServiceFactory(module, blobsUploadingServiceImplProvider);
  }

  public static BlobsUploadingService provideFromProvider(ServiceBindingModule module,
      Provider<BlobsUploadingServiceImpl> blobsUploadingServiceImplProvider) {
    return provideBlobsUploadingService(module, blobsUploadingServiceImplProvider.get());
  }

  /**
   * The module is called before the null check, so bindBlobsUploadingService receives the
   * implementation even when it is null.
   */
  public static BlobsUploadingService provideBlobsUploadingService(ServiceBindingModule module,
      BlobsUploadingServiceImpl blobsUploadingServiceImpl) {
    // The binding hands back the implementation itself.
    module.bindBlobsUploadingService(blobsUploadingServiceImpl);
    return Preconditions.checkNotNull(blobsUploadingServiceImpl, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BlobsUploadingService get() {
    return provideFromProvider(module, blobsUploadingServiceImplProvider);
  }
}
