/*
 * Provider that builds an UnreadNotificationsServiceImpl from three injected providers: the
 * unread-items API, the user repository and the projects service. create only wraps the providers.
 * newInstance and get resolve each provider at call time and construct a new service, so this
 * class caches nothing.
 */
package no.sylador.domain.service.notifications;

import javax.inject.Provider;

import no.sylador.domain.service.projects_service.ProjectsService;
import no.sylador.data.users.UserRepository;
import no.sylador.unreaditems.repository.UnreadItemsApi;

public final class NotificationsServiceFactory implements Provider<UnreadNotificationsServiceImpl> {

  /**
   * Supplies the UnreadItemsApi, which goes first to the service constructor.
   */
  private final Provider<UnreadItemsApi> storeProvider;

  private final Provider<UserRepository> apiProvider;

  private final Provider<ProjectsService> projectsServiceProvider;

  public NotificationsServiceFactory(Provider<UnreadItemsApi> storeProvider,
      Provider<UserRepository> apiProvider, Provider<ProjectsService> projectsServiceProvider) {
    this.storeProvider = storeProvider;
    this.apiProvider = apiProvider;
    this.projectsServiceProvider = projectsServiceProvider;
  }

  public static NotificationsServiceFactory create(Provider<UnreadItemsApi> storeProvider,
      Provider<UserRepository> apiProvider, Provider<ProjectsService> projectsServiceProvider) {
    return new NotificationsServiceFactory(storeProvider, apiProvider, projectsServiceProvider);
  }

  public static UnreadNotificationsServiceImpl newInstance(Provider<UnreadItemsApi> storeProvider,
      Provider<UserRepository> apiProvider, Provider<ProjectsService> projectsServiceProvider) {
    // Argument order must match the UnreadNotificationsServiceImpl constructor: API, then user
    // repository, then projects service. Each provider's get runs on every call.
    return new UnreadNotificationsServiceImpl(storeProvider.get(), apiProvider.get(),
        projectsServiceProvider.get());
  }

  @Override
  public UnreadNotificationsServiceImpl get() {
    return newInstance(storeProvider, apiProvider, projectsServiceProvider);
  }
}
