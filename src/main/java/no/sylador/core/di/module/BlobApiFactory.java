/*
 * Supplies BlobApi by passing a Retrofit, fetched from retrofitProvider at call time, to
 * RemoteDataSourceModule.provideBlobsRemoteDataSource. Both get() and the static
 * proxyProvideBlobApi end in provideBlobApi, which takes an already-resolved Retrofit and throws
 * NullPointerException if the module returns null.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.api.blobs.BlobApi;

import retrofit2.Retrofit;

public final class BlobApiFactory implements Provider<BlobApi> {
  private final RemoteDataSourceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public BlobApiFactory(RemoteDataSourceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BlobApi get() {
    // Nothing is cached here; each call resolves the Retrofit and asks the module again.
    return proxyProvideBlobApi(module, retrofitProvider);
  }

  public static BlobApiFactory create(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new BlobApiFactory(module, retrofitProvider);
  }

  public static BlobApi proxyProvideBlobApi(RemoteDataSourceModule instance,
      Provider<Retrofit> retrofitProvider) {
    return provideBlobApi(instance, retrofitProvider.get());
  }

  public static BlobApi provideBlobApi(RemoteDataSourceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideBlobsRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
