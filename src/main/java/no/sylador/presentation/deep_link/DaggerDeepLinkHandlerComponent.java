/*
 * Dagger component for the deep-link screen. The Builder takes a required AppComponent and build
 * checks that it is set. injectActivity then reads four dependencies from that AppComponent,
 * passes them to the presenter's constructor, and sets the presenter on the activity through
 * MvpAppCompatActivity_MembersInjector. A null from any of the four getters stops injection with a
 * NullPointerException carrying the message shown.
 */
package no.sylador.presentation.deep_link;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.data.users.UserRepository;
import no.sylador.domain.service.projects_service.ProjectsService;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

/**
 * Builds a new DeepLinkHandlerPresenter for each inject call from the AppComponent set on the
 * builder. Arguments follow the constructor order: StringProvider, SchedulerProvider,
 * UserRepository, ProjectsService.
 */
public final class DaggerDeepLinkHandlerComponent implements DeepLinkHandlerComponent {
    private AppComponent appComponent;

    private DaggerDeepLinkHandlerComponent(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The StringProvider argument comes from getFormatProvider.
     */
    private DeepLinkHandlerPresenter createPresenter() {
        return new DeepLinkHandlerPresenter(
                Preconditions.<StringProvider>checkNotNull(appComponent.getFormatProvider(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.<SchedulerProvider>checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.<UserRepository>checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.<ProjectsService>checkNotNull(appComponent.getProjectsService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void injectActivity(DeepLinkHandlerActivity activity) {
        // Nothing is cached between calls: each injection hands over a newly built presenter.
        MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(activity, createPresenter());
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument fails here, straight away, with a NullPointerException, before build
            // is ever called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DeepLinkHandlerComponent build() {
            // Calling build without appComponent(...) fails with an IllegalStateException that
            // names AppComponent.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDeepLinkHandlerComponent(this);
        }
    }
}
