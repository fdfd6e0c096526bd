/*
 * Wires a SplashScreenActivity to a new SplashScreenPresenter assembled from five AppComponent
 * services: the user repository, session callbacks, push message handler, work request provider
 * and scheduler provider. The call order is builder(), setComponent, build, then inject. Each
 * inject call fetches the services again and constructs a separate presenter, so activities never
 * share a presenter object. The component, set once at construction, is the only field.
 */
package no.sylador.presentation.splash_screen;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.data.users.UserRepository;
import no.sylador.domain.service.PushMessageHandler;
import no.sylador.domain.service.ServiceCallbacks;
import no.sylador.domain.service.work.WorkRequestProvider;
import no.sylador.util.providers.SchedulerProvider;

public final class SplashScreenInjectorImpl implements SplashScreenInjector {
	private AppComponent component;

	public static Builder builder() {
		return new Builder();
	}

	private SplashScreenPresenter createPresenter() {
		// Each service is fetched and null-checked in turn, so a null from any getter throws a
		// NullPointerException before the presenter is created and before later getters run.
		UserRepository _workerDependencies = component.getUserRepository();
		Preconditions.checkNotNull(_workerDependencies, "Cannot return null from a non-@Nullable component method");
		UserRepository workerDependencies = (UserRepository) _workerDependencies;
		ServiceCallbacks _sessionService = component.getSessionService();
		Preconditions.checkNotNull(_sessionService, "Cannot return null from a non-@Nullable component method");
		ServiceCallbacks sessionService = (ServiceCallbacks) _sessionService;
		PushMessageHandler _domainService = component.getPushMessageHandler();
		Preconditions.checkNotNull(_domainService, "Cannot return null from a non-@Nullable component method");
		PushMessageHandler domainService = (PushMessageHandler) _domainService;
		WorkRequestProvider _uploadService = component.getUploadService();
		Preconditions.checkNotNull(_uploadService, "Cannot return null from a non-@Nullable component method");
		WorkRequestProvider uploadService = (WorkRequestProvider) _uploadService;
		SchedulerProvider _storageProvider = component.getSchedulerProvider();
		Preconditions.checkNotNull(_storageProvider, "Cannot return null from a non-@Nullable component method");
		SchedulerProvider storageProvider = (SchedulerProvider) _storageProvider;
		// Argument order must match the presenter's constructor: UserRepository, ServiceCallbacks,
		// PushMessageHandler, WorkRequestProvider, SchedulerProvider.
		return new SplashScreenPresenter(workerDependencies, sessionService, domainService, uploadService, storageProvider);
	}

	private void initialize(final Builder builder) {
		this.component = builder.component;
	}

	private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
		// The presenter is built only here, at injection time, and set on the activity through the
		// shared MVP members injector.
		MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
		return instance;
	}

	@Override
	public void inject(SplashScreenActivity activity) {
		injectSplashScreenActivity(activity);
	}

	private SplashScreenInjectorImpl(Builder builder) {
		initialize(builder);
	}

	public static final class Builder {
		private AppComponent component;

		private Builder() {
		}

		public Builder setComponent(AppComponent component) {
			// Rejects null at once, so a bad component fails here rather than later during inject.
			this.component = Preconditions.checkNotNull(component);
			return this;
		}

		public SplashScreenInjector build() {
			// A null component here means setComponent was never called; building without it would
			// only fail later at the first inject.
			if (component == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new SplashScreenInjectorImpl(this);
		}
	}
}
