/*
 * Provider that builds a MoveChecklistNodePresenter by pulling one value from each of three
 * supplied providers. get() builds a new presenter on every call. Any reuse comes from a wrapper
 * such as the DoubleCheck used by the dialog component.
 */
package no.sylador.presentation.project_checklists.move_checklist_node;

import javax.inject.Provider;

import no.sylador.checklists.repository.ChecklistApi;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

public final class MoveChecklistNodePresenter_Factory implements Provider<MoveChecklistNodePresenter> {
  /**
   * Supplies the StringProvider, which becomes the presenter's first constructor argument.
   */
  private final Provider<StringProvider> instanceProvider;

  private final Provider<SchedulerProvider> factoryProvider;

  private final Provider<ChecklistApi> repositoryProvider;

  public MoveChecklistNodePresenter_Factory(Provider<StringProvider> instanceProvider,
      Provider<SchedulerProvider> factoryProvider, Provider<ChecklistApi> repositoryProvider) {
    this.instanceProvider = instanceProvider;
    this.factoryProvider = factoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MoveChecklistNodePresenter get() {
    // Delegates to newInstance, so the instance path and the static path build presenters the same
    // way.
    return newInstance(instanceProvider, factoryProvider, repositoryProvider);
  }

  public static MoveChecklistNodePresenter_Factory create(
      Provider<StringProvider> instanceProvider, Provider<SchedulerProvider> factoryProvider,
      Provider<ChecklistApi> repositoryProvider) {
    return new MoveChecklistNodePresenter_Factory(instanceProvider, factoryProvider, repositoryProvider);
  }

  /**
   * Calls each provider's get() at build time in the order StringProvider, SchedulerProvider,
   * ChecklistApi, matching the presenter constructor's parameter order. Swapping the providers
   * would pass the wrong dependency.
   */
  public static MoveChecklistNodePresenter newInstance(Provider<StringProvider> instanceProvider,
      Provider<SchedulerProvider> factoryProvider, Provider<ChecklistApi> repositoryProvider) {
    return new MoveChecklistNodePresenter(instanceProvider.get(), factoryProvider.get(), repositoryProvider.get());
  }
}
