/*
 * Supplies DocumentsApi through RemoteDataSourceModule.provideDocumentRemoteDataSourceAlt, using a
 * Retrofit resolved on each get(). SettingsServiceProvider serves the same DocumentsApi type
 * through provideDocumentRemoteDataSource. The two differ only in which module method builds the
 * API and which Retrofit provider they receive.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.documents.remote.DocumentsApi;

import retrofit2.Retrofit;

public final class ProfileServiceProvider implements Provider<DocumentsApi> {
  private final RemoteDataSourceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProfileServiceProvider(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ProfileServiceProvider create(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProfileServiceProvider(module, retrofitProvider);
  }

  public static DocumentsApi provideProxy(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return providesDocumentRemoteDataSourceAlt(module, retrofitProvider.get());
  }

  public static DocumentsApi providesDocumentRemoteDataSourceAlt(RemoteDataSourceModule module,
      Retrofit retrofit) {
    // The module result is returned as is once non-null, and a null throws NullPointerException
    // with the message.
    return Preconditions.checkNotNull(module.provideDocumentRemoteDataSourceAlt(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DocumentsApi get() {
    return provideProxy(module, retrofitProvider);
  }
}
