/*
 * Supplies BlobsUploadingServiceImpl instances from three providers, a BlobRepository, a
 * UserRepository and a PhotoStorage, stored as apiProvider, storageProvider and managerProvider.
 * The create method builds the factory and get delegates to newInstance. newInstance resolves the
 * providers and calls the constructor.
 */
package no.sylador.domain.service.blobs_uploading_service;

import javax.inject.Provider;

import no.sylador.blobs.repository.BlobRepository;
import no.sylador.data.users.UserRepository;
import no.sylador.manager.photo.PhotoStorage;

public final class BlobsUploadingServiceImpl_Factory implements Provider<BlobsUploadingServiceImpl> {
  private final Provider<BlobRepository> apiProvider;

  private final Provider<UserRepository> storageProvider;

  private final Provider<PhotoStorage> managerProvider;

  public BlobsUploadingServiceImpl_Factory(Provider<BlobRepository> apiProvider,
      Provider<UserRepository> storageProvider, Provider<PhotoStorage> managerProvider) {
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public BlobsUploadingServiceImpl get() {
    return newInstance(apiProvider, storageProvider, managerProvider);
  }

  public static BlobsUploadingServiceImpl_Factory create(Provider<BlobRepository> apiProvider,
      Provider<UserRepository> storageProvider, Provider<PhotoStorage> managerProvider) {
    return new BlobsUploadingServiceImpl_Factory(apiProvider, storageProvider, managerProvider);
  }

  public static BlobsUploadingServiceImpl newInstance(Provider<BlobRepository> apiProvider,
      Provider<UserRepository> storageProvider, Provider<PhotoStorage> managerProvider) {
    // Each call resolves all three providers in argument order and returns a new service, which
    // receives the resolved values rather than the providers themselves.
    return new BlobsUploadingServiceImpl(apiProvider.get(), storageProvider.get(), managerProvider.get());
  }
}
