/*
 * Builds ProjectDetailsPresenter instances from six providers: the view contract, a
 * SchedulerProvider, a StringProvider, the projects service, the cards mapper and shared
 * preferences. Each get reads every provider once and constructs a new presenter, so whether
 * dependencies are shared depends on the providers passed in. The static newInstance does the same
 * from providers handed to it directly.
 */
package no.sylador.presentation.project_details;

import android.content.SharedPreferences;

import javax.inject.Provider;

import no.sylador.domain.service.projects_service.ProjectsService;
import no.sylador.presentation.project_details.events.ProjectDetailsContract;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectPresenterFactory implements Provider<ProjectDetailsPresenter> {
  private final Provider<ProjectDetailsContract> viewProvider;

  // Supplies the SchedulerProvider, which is passed second to the presenter.
  private final Provider<SchedulerProvider> resourceProvider;

  // Supplies the StringProvider, which is passed third to the presenter.
  private final Provider<StringProvider> schedulersProvider;

  private final Provider<ProjectsService> projectsServiceProvider;

  private final Provider<ProjectCardsMapper> cardsMapperProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ProjectPresenterFactory(Provider<ProjectDetailsContract> viewProvider,
      Provider<SchedulerProvider> resourceProvider, Provider<StringProvider> schedulersProvider,
      Provider<ProjectsService> projectsServiceProvider,
      Provider<ProjectCardsMapper> cardsMapperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.viewProvider = viewProvider;
    this.resourceProvider = resourceProvider;
    this.schedulersProvider = schedulersProvider;
    this.projectsServiceProvider = projectsServiceProvider;
    this.cardsMapperProvider = cardsMapperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ProjectDetailsPresenter get() {
    // All six providers have distinct types, so a misordered argument here fails to compile rather
    // than silently passing the wrong dependency.
    return new ProjectDetailsPresenter(viewProvider.get(), resourceProvider.get(), schedulersProvider.get(), projectsServiceProvider.get(), cardsMapperProvider.get(), sharedPreferencesProvider.get());
  }

  public static ProjectPresenterFactory create(
      Provider<ProjectDetailsContract> viewProvider, Provider<SchedulerProvider> resourceProvider,
      Provider<StringProvider> schedulersProvider,
      Provider<ProjectsService> projectsServiceProvider,
      Provider<ProjectCardsMapper> cardsMapperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Only stores the providers. None of them is called until get.
    return new ProjectPresenterFactory(viewProvider, resourceProvider, schedulersProvider, projectsServiceProvider, cardsMapperProvider, sharedPreferencesProvider);
  }

  /**
   * Proxies {@link ProjectDetailsPresenter#ProjectDetailsPresenter(ProjectDetailsContract, SchedulerProvider, StringProvider, ProjectsService, ProjectCardsMapper, SharedPreferences)}.
   */
  public static ProjectDetailsPresenter newInstance(Provider<ProjectDetailsContract> viewProvider,
      Provider<SchedulerProvider> resourceProvider, Provider<StringProvider> schedulersProvider,
      Provider<ProjectsService> projectsServiceProvider,
      Provider<ProjectCardsMapper> cardsMapperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Static path for callers without a factory instance. It calls each passed provider once per
    // invocation and returns a new presenter.
    return new ProjectDetailsPresenter(viewProvider.get(), resourceProvider.get(), schedulersProvider.get(), projectsServiceProvider.get(), cardsMapperProvider.get(), sharedPreferencesProvider.get());
  }
}
