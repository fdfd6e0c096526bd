package no.sylador.domain.service;

import g.a.a_2;
import no.sylador.pushdevices.PushDeviceApi;
import no.sylador.data.users.UserRepository;
import no.sylador.util.providers.SchedulerProvider;

/**
 * Every get() constructs a new PushNotificationServiceImpl. Repeated calls never share an
 * instance.
 */
public final class PushNotificationServiceImpl_Factory implements a_2<PushNotificationServiceImpl> {
  private final a_2<PushDeviceApi> userRepositoryProvider;

  private final a_2<UserRepository> settingsStoreProvider;

  private final a_2<SchedulerProvider> deviceInfoProvider;

  public PushNotificationServiceImpl_Factory(a_2<PushDeviceApi> userRepositoryProvider,
      a_2<UserRepository> settingsStoreProvider,
      a_2<SchedulerProvider> deviceInfoProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public PushNotificationServiceImpl get() {
    return providePushNotificationService(userRepositoryProvider, settingsStoreProvider, deviceInfoProvider);
  }

  public static PushNotificationServiceImpl_Factory create(
      a_2<PushDeviceApi> userRepositoryProvider,
      a_2<UserRepository> settingsStoreProvider,
      a_2<SchedulerProvider> deviceInfoProvider) {
    return new PushNotificationServiceImpl_Factory(userRepositoryProvider, settingsStoreProvider, deviceInfoProvider);
  }

  public static PushNotificationServiceImpl providePushNotificationService(
      a_2<PushDeviceApi> userRepositoryProvider,
      a_2<UserRepository> settingsStoreProvider,
      a_2<SchedulerProvider> deviceInfoProvider) {
    // Argument order must match the constructor: PushDeviceApi, UserRepository, SchedulerProvider.
    // The provider names don't reflect these types, so go by the type.
    return new PushNotificationServiceImpl(userRepositoryProvider.get(), settingsStoreProvider.get(), deviceInfoProvider.get());
  }
}
