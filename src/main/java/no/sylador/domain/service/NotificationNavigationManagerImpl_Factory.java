package no.sylador.domain.service;

import com.google.gson.Gson;

import g.a.a_2;
import no.sylador.App;
import no.sylador.checklists.repository.ChecklistApi;
import no.sylador.domain.service.projects_service.ProjectsService;
import no.sylador.pushdevices.PushDeviceApi;
import no.sylador.data.users.UserRepository;
import no.sylador.util.providers.StringProvider;

/**
 * Every get() builds a new NotificationNavigationManagerImpl. Nothing is cached here.
 */
public final class NotificationNavigationManagerImpl_Factory implements a_2<NotificationNavigationManagerImpl> {
  private final a_2<Gson> gsonProvider;

  private final a_2<App> appProvider;

  private final a_2<ProjectsService> projectsServiceProvider;

  /**
   * Go by the type, not the name: this field supplies the ChecklistApi.
   */
  private final a_2<ChecklistApi> notificationRepositoryProvider;

  /**
   * Supplies the PushDeviceApi, whatever the name says.
   */
  private final a_2<PushDeviceApi> userRepositoryProvider;

  /**
   * Supplies the UserRepository.
   */
  private final a_2<UserRepository> settingsStoreProvider;

  /**
   * Supplies the StringProvider.
   */
  private final a_2<StringProvider> deviceProvider;

  public NotificationNavigationManagerImpl_Factory(a_2<Gson> gsonProvider,
      a_2<App> appProvider, a_2<ProjectsService> projectsServiceProvider,
      a_2<ChecklistApi> notificationRepositoryProvider,
      a_2<PushDeviceApi> userRepositoryProvider,
      a_2<UserRepository> settingsStoreProvider,
      a_2<StringProvider> deviceProvider) {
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
    // Delegates to the static method so that factory and non-factory callers get identical wiring.
    return provideNotificationNavigationManager(gsonProvider, appProvider, projectsServiceProvider, notificationRepositoryProvider, userRepositoryProvider, settingsStoreProvider, deviceProvider);
  }

  public static NotificationNavigationManagerImpl_Factory create(a_2<Gson> gsonProvider,
      a_2<App> appProvider, a_2<ProjectsService> projectsServiceProvider,
      a_2<ChecklistApi> notificationRepositoryProvider,
      a_2<PushDeviceApi> userRepositoryProvider,
      a_2<UserRepository> settingsStoreProvider,
      a_2<StringProvider> deviceProvider) {
    return new NotificationNavigationManagerImpl_Factory(gsonProvider, appProvider, projectsServiceProvider, notificationRepositoryProvider, userRepositoryProvider, settingsStoreProvider, deviceProvider);
  }

  public static NotificationNavigationManagerImpl provideNotificationNavigationManager(
      a_2<Gson> gsonProvider, a_2<App> appProvider,
      a_2<ProjectsService> projectsServiceProvider,
      a_2<ChecklistApi> notificationRepositoryProvider,
      a_2<PushDeviceApi> userRepositoryProvider,
      a_2<UserRepository> settingsStoreProvider,
      a_2<StringProvider> deviceProvider) {
    // Each provider is asked once per construction, in this order. The order must match the
    // manager's constructor parameters: Gson, App, ProjectsService, ChecklistApi, PushDeviceApi,
    // UserRepository, StringProvider.
    return new NotificationNavigationManagerImpl(gsonProvider.get(), appProvider.get(), projectsServiceProvider.get(), notificationRepositoryProvider.get(), userRepositoryProvider.get(), settingsStoreProvider.get(), deviceProvider.get());
  }
}
