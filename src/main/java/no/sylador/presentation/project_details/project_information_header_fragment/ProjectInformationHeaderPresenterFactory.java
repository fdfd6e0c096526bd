/*
 * Builds ProjectInformationHeaderPresenter instances from five providers held since construction.
 * get() delegates to the static newPresenter, which calls get() on every provider and passes the
 * results to the presenter constructor in a fixed order. As a result, each call yields a new
 * presenter unless the caller wraps this factory in a caching provider. create is a static
 * alternative to the constructor and takes the same arguments.
 */
package no.sylador.presentation.project_details.project_information_header_fragment;

import javax.inject.Provider;

import no.sylador.favorites.FavoritesService;
import no.sylador.projects.impl.ProjectsLocalStore;
import no.sylador.presentation.project_details.events.ProjectDetailsContract;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

public final class ProjectInformationHeaderPresenterFactory implements Provider<ProjectInformationHeaderPresenter> {
  private final Provider<ProjectDetailsContract> projectDetailsProvider;

  /**
   * Fields match presenter arguments by type, not by name: providersProvider yields
   * SchedulerProvider, schedulerProvider yields StringProvider, repositoryProvider yields
   * FavoritesService and managerProvider yields ProjectsLocalStore.
   */
  private final Provider<SchedulerProvider> providersProvider;

  private final Provider<StringProvider> schedulerProvider;

  private final Provider<FavoritesService> repositoryProvider;

  private final Provider<ProjectsLocalStore> managerProvider;

  public ProjectInformationHeaderPresenterFactory(
      Provider<ProjectDetailsContract> projectDetailsProvider,
      Provider<SchedulerProvider> providersProvider,
      Provider<StringProvider> schedulerProvider,
      Provider<FavoritesService> repositoryProvider,
      Provider<ProjectsLocalStore> managerProvider) { 
    this.projectDetailsProvider = projectDetailsProvider;
    this.providersProvider = providersProvider;
    this.schedulerProvider = schedulerProvider;
    this.repositoryProvider = repositoryProvider;
    this.managerProvider = managerProvider;
  }

  public static ProjectInformationHeaderPresenterFactory create(
      Provider<ProjectDetailsContract> projectDetailsProvider,
      Provider<SchedulerProvider> providersProvider,
      Provider<StringProvider> schedulerProvider,
      Provider<FavoritesService> repositoryProvider,
      Provider<ProjectsLocalStore> managerProvider) {
    return new ProjectInformationHeaderPresenterFactory(projectDetailsProvider, providersProvider, schedulerProvider, repositoryProvider, managerProvider);
  }

  public static ProjectInformationHeaderPresenter newPresenter(
      Provider<ProjectDetailsContract> projectDetailsProvider,
      Provider<SchedulerProvider> providersProvider,
      Provider<StringProvider> schedulerProvider,
      Provider<FavoritesService> repositoryProvider,
      Provider<ProjectsLocalStore> managerProvider) {
    // Argument order is what binds each value to a presenter constructor parameter, so it must
    // follow that constructor. Every provider's get() runs again on each call, so dependencies are
    // fetched anew for each presenter.
    return new ProjectInformationHeaderPresenter(projectDetailsProvider.get(), providersProvider.get(), schedulerProvider.get(), repositoryProvider.get(), managerProvider.get());
  }

  @Override
  public ProjectInformationHeaderPresenter get() {
    return newPresenter(projectDetailsProvider, providersProvider, schedulerProvider, repositoryProvider, managerProvider);
  }
}
