/*
 * Supplies DefaultBlobsCreatingService instances built from a BlobRepository provider and a
 * UserRepository provider, held in the fields apiProvider and storageProvider. Both get and the
 * static newInstance route through the same constructor call.
 */
package no.sylador.domain.service.blobs_creating_service;

import javax.inject.Provider;

import no.sylador.blobs.repository.BlobRepository;
import no.sylador.data.users.UserRepository;

public final class BlobsCreatingServiceImpl_Factory implements Provider<DefaultBlobsCreatingService> {
  private final Provider<BlobRepository> apiProvider;

  private final Provider<UserRepository> storageProvider;

  public BlobsCreatingServiceImpl_Factory(Provider<BlobRepository> apiProvider,
      Provider<UserRepository> storageProvider) {
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public DefaultBlobsCreatingService get() {
    return newInstance(apiProvider, storageProvider);
  }

  public static BlobsCreatingServiceImpl_Factory create(Provider<BlobRepository> apiProvider,
      Provider<UserRepository> storageProvider) {
    return new BlobsCreatingServiceImpl_Factory(apiProvider, storageProvider);
  }

  public static DefaultBlobsCreatingService newInstance(Provider<BlobRepository> apiProvider,
      Provider<UserRepository> storageProvider) {
    // The BlobRepository is fetched before the UserRepository on every call, and each call returns
    // a new service object.
    return new DefaultBlobsCreatingService(apiProvider.get(), storageProvider.get());
  }
}
