/*
 * Supplies NotificationApi from RemoteDataSourceModule.provideUnreadItemsRemoteDataSource, given a
 * Retrofit resolved from retrofitProvider. get() calls proxyProvideService, which resolves the
 * Retrofit and passes it to provideService.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.api.notification.NotificationApi;

import retrofit2.Retrofit;

public final class NotificationApiFactory implements Provider<NotificationApi> {
  private final RemoteDataSourceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NotificationApiFactory(RemoteDataSourceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationApi get() {
    return proxyProvideService(module, retrofitProvider);
  }

  public static NotificationApiFactory create(RemoteDataSourceModule module, Provider<Retrofit> retrofitProvider) {
    return new NotificationApiFactory(module, retrofitProvider);
  }

  public static NotificationApi proxyProvideService(RemoteDataSourceModule instance, Provider<Retrofit> retrofitProvider) {
    return provideService(instance, retrofitProvider.get());
  }

  public static NotificationApi provideService(RemoteDataSourceModule instance, Retrofit retrofit) {
    // A null from the module throws NullPointerException; otherwise the module's object is
    // returned as is.
    return Preconditions.checkNotNull(instance.provideUnreadItemsRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
