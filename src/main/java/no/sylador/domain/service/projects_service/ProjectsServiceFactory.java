/*
 * Builds ProjectsServiceImpl instances from six injected providers: the projects API, user
 * repository, issues API, file service, projects local store and photo storage. get delegates to
 * newInstance, which resolves every provider at call time and passes the results positionally to
 * the constructor. Each get therefore yields a new service, and nothing is kept between calls.
 */
package no.sylador.domain.service.projects_service;

import javax.inject.Provider;

import no.sylador.data.users.UserRepository;
import no.sylador.files.FileService;
import no.sylador.issues.repository.IssuesApi;
import no.sylador.manager.photo.PhotoStorage;
import no.sylador.projects.impl.ProjectsApi;
import no.sylador.projects.impl.ProjectsLocalStore;

public final class ProjectsServiceFactory implements Provider<ProjectsServiceImpl> {

  /**
   * Supplies the ProjectsApi, the first constructor argument.
   */
  private final Provider<ProjectsApi> cacheProvider;

  private final Provider<UserRepository> apiProvider;

  private final Provider<IssuesApi> preferencesProvider;

  private final Provider<FileService> storageProvider;

  private final Provider<ProjectsLocalStore> syncProvider;

  private final Provider<PhotoStorage> connectivityProvider;

  public ProjectsServiceFactory(Provider<ProjectsApi> cacheProvider, Provider<UserRepository> apiProvider,
      Provider<IssuesApi> preferencesProvider, Provider<FileService> storageProvider,
      Provider<ProjectsLocalStore> syncProvider, Provider<PhotoStorage> connectivityProvider) {
    this.cacheProvider = cacheProvider;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.storageProvider = storageProvider;
    this.syncProvider = syncProvider;
    this.connectivityProvider = connectivityProvider;
  }

  /**
   * The static create and newInstance let callers build the factory or the service without holding
   * a factory instance.
   */
  public static ProjectsServiceFactory create(Provider<ProjectsApi> cacheProvider,
      Provider<UserRepository> apiProvider, Provider<IssuesApi> preferencesProvider,
      Provider<FileService> storageProvider, Provider<ProjectsLocalStore> syncProvider,
      Provider<PhotoStorage> connectivityProvider) {
    return new ProjectsServiceFactory(cacheProvider, apiProvider, preferencesProvider, storageProvider, syncProvider, connectivityProvider);
  }

  public static ProjectsServiceImpl newInstance(Provider<ProjectsApi> cacheProvider,
      Provider<UserRepository> apiProvider, Provider<IssuesApi> preferencesProvider,
      Provider<FileService> storageProvider, Provider<ProjectsLocalStore> syncProvider,
      Provider<PhotoStorage> connectivityProvider) {
    // The order here is the constructor contract: ProjectsApi, UserRepository, IssuesApi,
    // FileService, ProjectsLocalStore, PhotoStorage. Because each of the six types differs, a
    // misordered argument fails to compile instead of silently wiring the wrong dependency.
    return new ProjectsServiceImpl(cacheProvider.get(), apiProvider.get(), preferencesProvider.get(), storageProvider.get(), syncProvider.get(), connectivityProvider.get());
  }

  @Override
  public ProjectsServiceImpl get() {
    return newInstance(cacheProvider, apiProvider, preferencesProvider, storageProvider, syncProvider, connectivityProvider);
  }
}
