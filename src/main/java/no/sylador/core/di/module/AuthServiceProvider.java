/*
 * Supplies the FilesApi endpoint by taking a Retrofit from its provider and passing it to
 * RemoteDataSourceModule.provideFilesRemoteDataSource. get() delegates to provideProxy, which
 * resolves Retrofit on every call. Any sharing of the Retrofit or the API object rests on the
 * providers passed in.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.remote.files.FilesApi;

import retrofit2.Retrofit;

public final class AuthServiceProvider implements Provider<FilesApi> {
  private final RemoteDataSourceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AuthServiceProvider(RemoteDataSourceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static AuthServiceProvider create(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AuthServiceProvider(module, retrofitProvider);
  }

  public static FilesApi provideProxy(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return providesFilesRemoteDataSource(module, retrofitProvider.get());
  }

  public static FilesApi providesFilesRemoteDataSource(RemoteDataSourceModule module,
      Retrofit retrofit) {
    // Rejects a null FilesApi from the module with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideFilesRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FilesApi get() {
    return provideProxy(module, retrofitProvider);
  }
}
