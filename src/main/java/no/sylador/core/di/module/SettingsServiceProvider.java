/*
 * Supplies DocumentsApi by resolving a Retrofit and passing it to
 * RemoteDataSourceModule.provideDocumentRemoteDataSource, while ProfileServiceProvider uses
 * provideDocumentRemoteDataSourceAlt for the same type. Each get() resolves Retrofit and calls the
 * module again.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.documents.remote.DocumentsApi;

import retrofit2.Retrofit;

public final class SettingsServiceProvider implements Provider<DocumentsApi> {
  private final RemoteDataSourceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SettingsServiceProvider(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static SettingsServiceProvider create(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SettingsServiceProvider(module, retrofitProvider);
  }

  public static DocumentsApi provideProxy(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return providesDocumentRemoteDataSource(module, retrofitProvider.get());
  }

  public static DocumentsApi providesDocumentRemoteDataSource(RemoteDataSourceModule module,
      Retrofit retrofit) {
    // A null API from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(module.provideDocumentRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DocumentsApi get() {
    return provideProxy(module, retrofitProvider);
  }
}
