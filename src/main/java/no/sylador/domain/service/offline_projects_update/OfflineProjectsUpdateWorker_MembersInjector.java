/*
 * Fills four fields of an OfflineProjectsUpdateWorker that is created elsewhere: the document
 * service, the projects service, the scheduler provider and the string provider. create captures
 * one provider per dependency. injectMembers resolves each provider on every call and writes the
 * results through the static inject methods. Those methods assign the fields directly, so the
 * fields must stay accessible from this package.
 */
package no.sylador.domain.service.offline_projects_update;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.sylador.documents.DocumentService;
import no.sylador.domain.service.projects_service.ProjectsService;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

public final class OfflineProjectsUpdateWorker_MembersInjector implements MembersInjector<OfflineProjectsUpdateWorker> {
  /**
   * Assigns the DocumentService to documentsRepository; like the other static setters, it can be
   * called directly to set one field without going through a provider.
   */
  public static void injectPreferences(OfflineProjectsUpdateWorker instance,
      DocumentService documentsRepository) {
    instance.documentsRepository = documentsRepository;
  }

  public static void injectProjectsService(OfflineProjectsUpdateWorker instance,
      ProjectsService projectsService) {
    instance.projectsService = projectsService;
  }

  public static void injectCache(OfflineProjectsUpdateWorker instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectDatabase(OfflineProjectsUpdateWorker instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static MembersInjector<OfflineProjectsUpdateWorker> create(
      Provider<DocumentService> preferencesProvider, Provider<ProjectsService> projectsServiceProvider,
      Provider<SchedulerProvider> cacheProvider, Provider<StringProvider> databaseProvider) {
    return new OfflineProjectsUpdateWorker_MembersInjector(preferencesProvider, projectsServiceProvider, cacheProvider, databaseProvider);
  }

  /**
   * Each provider is queried anew on every injectMembers call, so an unscoped binding gives every
   * worker its own instances.
   */
  private final Provider<DocumentService> preferencesProvider;
  private final Provider<ProjectsService> projectsServiceProvider;
  private final Provider<SchedulerProvider> cacheProvider;
  private final Provider<StringProvider> databaseProvider;

  public OfflineProjectsUpdateWorker_MembersInjector(
      Provider<DocumentService> preferencesProvider, Provider<ProjectsService> projectsServiceProvider,
      Provider<SchedulerProvider> cacheProvider, Provider<StringProvider> databaseProvider) {
    this.preferencesProvider = preferencesProvider;
    this.projectsServiceProvider = projectsServiceProvider;
    this.cacheProvider = cacheProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public void injectMembers(OfflineProjectsUpdateWorker instance) {
    // The worker has all four fields set only after this method returns, so it must not use them
    // during construction.
    injectPreferences(instance, preferencesProvider.get());
    injectProjectsService(instance, projectsServiceProvider.get());
    injectCache(instance, cacheProvider.get());
    injectDatabase(instance, databaseProvider.get());
  }
}
