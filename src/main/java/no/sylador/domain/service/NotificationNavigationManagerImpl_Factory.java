/*
 * Builds NotificationNavigationManagerImpl objects for dependency injection from seven providers,
 * one each for Gson, App, ProjectsService, ChecklistApi, PushDeviceApi, UserRepository and
 * StringProvider. The constructor and create only store the providers. get delegates to the static
 * provideNotificationNavigationManager, which calls get on every provider and passes the results
 * positionally to the constructor, so each get call makes a new instance.
 */
package no.sylador.domain.service;

import com.google.gson.Gson;

import javax.inject.Provider;
import no.sylador.App;
import no.sylador.checklists.repository.ChecklistApi;
import no.sylador.domain.service.projects_service.ProjectsService;
import no.sylador.pushdevices.PushDeviceApi;
import no.sylador.data.users.UserRepository;
import no.sylador.util.providers.StringProvider;

public final class NotificationNavigationManagerImpl_Factory implements Provider<NotificationNavigationManagerImpl> {
  private final Provider<Gson> gsonProvider;

  private final Provider<App> appProvider;

  private final Provider<ProjectsService> projectsServiceProvider;

  /**
   * Supplies the ChecklistApi, passed as the fourth constructor argument.
   */
  private final Provider<ChecklistApi> notificationRepositoryProvider;

  /**
   * Supplies the PushDeviceApi, passed as the fifth constructor argument.
   */
  private final Provider<PushDeviceApi> userRepositoryProvider;

  /**
   * Supplies the UserRepository, passed as the sixth argument.
   */
  private final Provider<UserRepository> settingsStoreProvider;

  /**
   * Supplies the StringProvider, passed as the seventh and last argument.
   */
  private final Provider<StringProvider> deviceProvider;

  public NotificationNavigationManagerImpl_Factory(Provider<Gson> gsonProvider,
      Provider<App> appProvider, Provider<ProjectsService> projectsServiceProvider,
      Provider<ChecklistApi> notificationRepositoryProvider,
      Provider<PushDeviceApi> userRepositoryProvider,
      Provider<UserRepository> settingsStoreProvider,
      Provider<StringProvider> deviceProvider) {
    // No provider is resolved here; resolution waits until get, so building the factory does not
    // build any dependency.
    this.gsonProvider = gsonProvider;
    this.appProvider = appProvider;
    this.projectsServiceProvider = projectsServiceProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.deviceProvider = deviceProvider;
  }

  @Override
  public NotificationNavigationManagerImpl get() {
    return provideNotificationNavigationManager(gsonProvider, appProvider, projectsServiceProvider, notificationRepositoryProvider, userRepositoryProvider, settingsStoreProvider, deviceProvider);
  }

  public static NotificationNavigationManagerImpl_Factory create(Provider<Gson> gsonProvider,
      Provider<App> appProvider, Provider<ProjectsService> projectsServiceProvider,
      Provider<ChecklistApi> notificationRepositoryProvider,
      Provider<PushDeviceApi> userRepositoryProvider,
      Provider<UserRepository> settingsStoreProvider,
      Provider<StringProvider> deviceProvider) {
    return new NotificationNavigationManagerImpl_Factory(gsonProvider, appProvider, projectsServiceProvider, notificationRepositoryProvider, userRepositoryProvider, settingsStoreProvider, deviceProvider);
  }

  /**
   * Static so the same construction can run without a factory instance; providers are resolved
   * left to right in parameter order.
   */
  public static NotificationNavigationManagerImpl provideNotificationNavigationManager(
      Provider<Gson> gsonProvider, Provider<App> appProvider,
      Provider<ProjectsService> projectsServiceProvider,
      Provider<ChecklistApi> notificationRepositoryProvider,
      Provider<PushDeviceApi> userRepositoryProvider,
      Provider<UserRepository> settingsStoreProvider,
      Provider<StringProvider> deviceProvider) {
    // Argument order follows the constructor's parameter order, so swapping two providers here
    // changes which object fills which slot.
    return new NotificationNavigationManagerImpl(gsonProvider.get(), appProvider.get(), projectsServiceProvider.get(), notificationRepositoryProvider.get(), userRepositoryProvider.get(), settingsStoreProvider.get(), deviceProvider.get());
  }
}
