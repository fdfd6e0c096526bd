/*
 * Builds a PushNotificationServiceImpl from three providers, for PushDeviceApi, UserRepository and
 * SchedulerProvider. The constructor and create only store them. get calls the static
 * providePushNotificationService, which resolves every provider and passes the results in that
 * order, making a new instance per call.
 */
package no.sylador.domain.service;

import javax.inject.Provider;
import no.sylador.pushdevices.PushDeviceApi;
import no.sylador.data.users.UserRepository;
import no.sylador.util.providers.SchedulerProvider;

public final class PushNotificationServiceImpl_Factory implements Provider<PushNotificationServiceImpl> {
  /**
   * Supplies the PushDeviceApi, the first constructor argument.
   */
  private final Provider<PushDeviceApi> userRepositoryProvider;

  /**
   * Supplies the UserRepository, the second argument.
   */
  private final Provider<UserRepository> settingsStoreProvider;

  /**
   * Supplies the SchedulerProvider, the third argument.
   */
  private final Provider<SchedulerProvider> deviceInfoProvider;

  public PushNotificationServiceImpl_Factory(Provider<PushDeviceApi> userRepositoryProvider,
      Provider<UserRepository> settingsStoreProvider,
      Provider<SchedulerProvider> deviceInfoProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public PushNotificationServiceImpl get() {
    return providePushNotificationService(userRepositoryProvider, settingsStoreProvider, deviceInfoProvider);
  }

  public static PushNotificationServiceImpl_Factory create(
      Provider<PushDeviceApi> userRepositoryProvider,
      Provider<UserRepository> settingsStoreProvider,
      Provider<SchedulerProvider> deviceInfoProvider) {
    return new PushNotificationServiceImpl_Factory(userRepositoryProvider, settingsStoreProvider, deviceInfoProvider);
  }

  public static PushNotificationServiceImpl providePushNotificationService(
      Provider<PushDeviceApi> userRepositoryProvider,
      Provider<UserRepository> settingsStoreProvider,
      Provider<SchedulerProvider> deviceInfoProvider) {
    // Providers are resolved only here, left to right, so a provider that throws stops
    // construction before the service exists.
    return new PushNotificationServiceImpl(userRepositoryProvider.get(), settingsStoreProvider.get(), deviceInfoProvider.get());
  }
}
