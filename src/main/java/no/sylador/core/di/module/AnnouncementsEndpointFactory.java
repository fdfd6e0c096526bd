/*
 * Supplies the AnnouncementApi binding by asking
 * RemoteDataSourceModule.provideAnnouncementsRemoteDataSource to build it from a Retrofit. get()
 * goes through proxyProvideAnnouncementsEndpoint, which pulls the Retrofit from its provider, and
 * then to provideAnnouncementsEndpoint, which rejects a null result. No result is cached, so each
 * get() fetches a Retrofit and calls the module again.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.domain.data.remote.endpoint.announcements.AnnouncementApi;

import retrofit2.Retrofit;

public final class AnnouncementsEndpointFactory implements Provider<AnnouncementApi> {
  private final RemoteDataSourceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AnnouncementsEndpointFactory(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AnnouncementApi get() {
    return proxyProvideAnnouncementsEndpoint(module, retrofitProvider);
  }

  public static AnnouncementsEndpointFactory create(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AnnouncementsEndpointFactory(module, retrofitProvider);
  }

  public static AnnouncementApi proxyProvideAnnouncementsEndpoint(RemoteDataSourceModule instance,
      Provider<Retrofit> retrofitProvider) {
    return provideAnnouncementsEndpoint(instance, retrofitProvider.get());
  }

  public static AnnouncementApi provideAnnouncementsEndpoint(RemoteDataSourceModule instance,
      Retrofit retrofit) {
    // A null from the module throws NullPointerException with this message instead of being handed
    // to the caller.
    return Preconditions.checkNotNull(instance.provideAnnouncementsRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
