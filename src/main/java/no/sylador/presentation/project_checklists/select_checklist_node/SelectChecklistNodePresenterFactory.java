/*
 * Builds SelectChecklistNodePresenter instances from three providers: a StringProvider, a
 * SchedulerProvider and a ChecklistApi, in the order the presenter constructor takes them. Each
 * get reads all three providers afresh and constructs a new presenter. Caching is left to the
 * caller; DaggerSelectChecklistNodeComponent wraps the factory in DoubleCheck for this.
 */
package no.sylador.presentation.project_checklists.select_checklist_node;

import javax.inject.Provider;

import no.sylador.checklists.repository.ChecklistApi;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectChecklistNodePresenterFactory implements Provider<SelectChecklistNodePresenter> {
  // Holds the StringProvider source, which is passed first to the presenter.
  private final Provider<StringProvider> schedulersProvider;

  // Holds the SchedulerProvider source, which is passed second.
  private final Provider<SchedulerProvider> resourceProvider;

  private final Provider<ChecklistApi> repositoryProvider;

  public SelectChecklistNodePresenterFactory(Provider<StringProvider> schedulersProvider,
      Provider<SchedulerProvider> resourceProvider, Provider<ChecklistApi> repositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.resourceProvider = resourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SelectChecklistNodePresenter get() {
    return new SelectChecklistNodePresenter(schedulersProvider.get(), resourceProvider.get(), repositoryProvider.get());
  }

  public static SelectChecklistNodePresenterFactory create(
      Provider<StringProvider> schedulersProvider, Provider<SchedulerProvider> resourceProvider,
      Provider<ChecklistApi> repositoryProvider) {
    return new SelectChecklistNodePresenterFactory(schedulersProvider, resourceProvider, repositoryProvider);
  }

  /**
   * Proxies {@link SelectChecklistNodePresenter#SelectChecklistNodePresenter(StringProvider, SchedulerProvider, ChecklistApi)}.
   */
  public static SelectChecklistNodePresenter newInstance(Provider<StringProvider> schedulersProvider,
      Provider<SchedulerProvider> resourceProvider, Provider<ChecklistApi> repositoryProvider) {
    // Unlike get, this static path takes the providers as arguments and needs no factory instance.
    // It still builds a new presenter on each call.
    return new SelectChecklistNodePresenter(schedulersProvider.get(), resourceProvider.get(), repositoryProvider.get());
  }
}
