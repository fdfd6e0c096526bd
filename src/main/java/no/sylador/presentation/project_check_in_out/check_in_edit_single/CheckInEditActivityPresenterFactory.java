/*
 * Supplies a new CheckInEditActivityPresenter on each get() call. It pulls one value from each of
 * four stored providers and passes them to the presenter's constructor in a fixed order: project
 * details contract, string provider, scheduler provider, check-in API. The providers are resolved
 * only at get() time, not when the factory is constructed.
 */
package no.sylador.presentation.project_check_in_out.check_in_edit_single;

import javax.inject.Provider;

import no.sylador.checkin.repository.impl.CheckInApi;
import no.sylador.presentation.project_details.events.ProjectDetailsContract;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

public final class CheckInEditActivityPresenterFactory implements Provider<CheckInEditActivityPresenter> {
	private final Provider<ProjectDetailsContract> projectDetailsProvider;

	private final Provider<StringProvider> providersProvider;

	/**
	 * Supplies the SchedulerProvider, the third constructor argument.
	 */
	private final Provider<SchedulerProvider> userProvider;

	/**
	 * Supplies the CheckInApi, the fourth constructor argument.
	 */
	private final Provider<CheckInApi> repositoryProvider;

	public CheckInEditActivityPresenterFactory(Provider<ProjectDetailsContract> projectDetails, Provider<StringProvider> providers, Provider<SchedulerProvider> user, Provider<CheckInApi> repository) {
		projectDetailsProvider = projectDetails;
		providersProvider = providers;
		userProvider = user;
		repositoryProvider = repository;
	}

	@Override
	public final CheckInEditActivityPresenter get() {
		return newInstance(projectDetailsProvider, providersProvider, userProvider, repositoryProvider);
	}

	public static CheckInEditActivityPresenterFactory create(Provider<ProjectDetailsContract> projectDetails, Provider<StringProvider> providers, Provider<SchedulerProvider> user, Provider<CheckInApi> repository) {
		
		return new CheckInEditActivityPresenterFactory(projectDetails, providers, user, repository);
	}

	/**
	 * Calls get() on every provider each time, so a presenter receives whatever those providers
	 * return at that moment; the argument order must match the presenter constructor.
	 */
	public static CheckInEditActivityPresenter newInstance(Provider<ProjectDetailsContract> projectDetails, Provider<StringProvider> providers, Provider<SchedulerProvider> user, Provider<CheckInApi> repository) {
		
		return new CheckInEditActivityPresenter(projectDetails.get(), providers.get(), user.get(), repository.get());
	}
}
