/*
 * Builds ChecklistItemsPresenter instances from four providers, resolving each one only when a
 * presenter is requested. get() forwards to newInstance, so every call yields a new presenter.
 * DaggerChecklistItemsComponent wraps this factory in DoubleCheck to keep a single presenter per
 * component.
 */
package no.sylador.presentation.project_checklists.checklist_items;

import javax.inject.Provider;

import no.sylador.checklists.repository.ChecklistApi;
import no.sylador.data.users.UserRepository;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

public final class ChecklistItemsPresenter_Factory implements Provider<ChecklistItemsPresenter> {
  private final Provider<ChecklistApi> checklistApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<StringProvider> stringProviderProvider;

  public ChecklistItemsPresenter_Factory(Provider<ChecklistApi> checklistApiProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<StringProvider> stringProviderProvider) {
    this.checklistApiProvider = checklistApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.stringProviderProvider = stringProviderProvider;
  }

  @Override
  public ChecklistItemsPresenter get() {
    // No caching here: each get() resolves all four providers again and constructs another
    // presenter.
    return newInstance(checklistApiProvider, userRepositoryProvider, schedulerProviderProvider, stringProviderProvider);
  }

  public static ChecklistItemsPresenter_Factory create(
      Provider<ChecklistApi> checklistApiProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<StringProvider> stringProviderProvider) {
    // Only stores the providers; none of them is called until get() or newInstance runs.
    return new ChecklistItemsPresenter_Factory(checklistApiProvider, userRepositoryProvider, schedulerProviderProvider, stringProviderProvider);
  }

  public static ChecklistItemsPresenter newInstance(Provider<ChecklistApi> checklistApiProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<StringProvider> stringProviderProvider) {
    // Providers are read in constructor order: checklist api, user repository, scheduler, string
    // provider. If any get() throws, no presenter is built and the exception propagates to the
    // caller.
    return new ChecklistItemsPresenter(checklistApiProvider.get(), userRepositoryProvider.get(), schedulerProviderProvider.get(), stringProviderProvider.get());
  }
}
