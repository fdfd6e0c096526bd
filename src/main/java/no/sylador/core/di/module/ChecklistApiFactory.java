/*
 * Supplies ChecklistApi by calling RemoteDataSourceModule.provideChecklistRemoteDataSource with a
 * Retrofit. Control runs from get() to proxyProvideChecklistApi to provideChecklistApi. The
 * Retrofit is fetched in the middle step, and the result is checked for null in the last.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.checklists.remote.api.ChecklistApi;

import retrofit2.Retrofit;

public final class ChecklistApiFactory implements Provider<ChecklistApi> {
  private final RemoteDataSourceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ChecklistApiFactory(RemoteDataSourceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChecklistApi get() {
    // Holds no result between calls, so each get() resolves retrofitProvider and calls the module
    // again.
    return proxyProvideChecklistApi(module, retrofitProvider);
  }

  public static ChecklistApiFactory create(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ChecklistApiFactory(module, retrofitProvider);
  }

  public static ChecklistApi proxyProvideChecklistApi(RemoteDataSourceModule instance,
      Provider<Retrofit> retrofitProvider) {
    return provideChecklistApi(instance, retrofitProvider.get());
  }

  public static ChecklistApi provideChecklistApi(RemoteDataSourceModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideChecklistRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
