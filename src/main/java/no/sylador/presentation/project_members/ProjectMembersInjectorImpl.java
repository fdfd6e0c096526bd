/*
 * Gives ProjectMembersActivity its presenter, built from the services of an AppComponent. Callers
 * go through the Builder: setComponent with a non-null component, then build. Each inject call
 * assembles a new ProjectMembersPresenter from the component's string provider, scheduler
 * provider, project invitations repository and project members repository, then passes it to the
 * activity. The component is the only shared state, set once in the constructor and read on every
 * presenter build.
 */
package no.sylador.presentation.project_members;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.data.project_invitations.ProjectInvitationsApi;
import no.sylador.data.projectmembers.ProjectMembersApi;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

public final class ProjectMembersInjectorImpl implements ProjectMembersInjector {
    /**
     * Set only from the builder, which refuses to build without it.
     */
    private AppComponent component;

    private ProjectMembersInjectorImpl(Builder builder) {
        this.setComponent(builder);
    }

    public static ProjectMembersInjectorImpl.Builder builder() {
        return new ProjectMembersInjectorImpl.Builder();
    }

    /**
     * The four services are fetched and null-checked one by one in constructor order, so the first
     * getter that returns null stops the build with a NullPointerException and the later getters
     * are not called.
     */
    private ProjectMembersPresenter createPresenter() {
        StringProvider providedStringProvider = this.component.getFormatProvider();
        Preconditions.checkNotNull(providedStringProvider, "Cannot return null from a non-@Nullable component method");

        StringProvider stringProvider = providedStringProvider;
        SchedulerProvider providedSchedulerProvider = this.component.getSchedulerProvider();
        Preconditions.checkNotNull(providedSchedulerProvider, "Cannot return null from a non-@Nullable component method");

        SchedulerProvider schedulerProvider = providedSchedulerProvider;
        ProjectInvitationsApi providedInvitationsApi = this.component.getProjectInvitationsRepository();
        Preconditions.checkNotNull(providedInvitationsApi, "Cannot return null from a non-@Nullable component method");

        ProjectInvitationsApi invitationsApi = providedInvitationsApi;
        ProjectMembersApi providedMembersApi = this.component.getProjectMembersRepository();
        Preconditions.checkNotNull(providedMembersApi, "Cannot return null from a non-@Nullable component method");

        ProjectMembersApi membersApi = providedMembersApi;
        // Positional arguments: swapping two of the same type would still compile, so keep this
        // order aligned with the presenter constructor.
        return new ProjectMembersPresenter(stringProvider, schedulerProvider, invitationsApi, membersApi);
    }

    private void setComponent(ProjectMembersInjectorImpl.Builder builder) {
        this.component = builder.component;
    }

    private ProjectMembersActivity injectActivity(ProjectMembersActivity instance) {
        // A new presenter per call; injecting the same activity twice replaces its presenter with
        // a second, separate one.
        MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, this.createPresenter());
        return instance;
    }

    @Override
    public void inject(ProjectMembersActivity activity) {
        this.injectActivity(activity);
    }

    public static final class Builder {
        private AppComponent component;

        private Builder()
		{
        }

        public ProjectMembersInjectorImpl.Builder setComponent(AppComponent component) {
            // Fails fast on null, so build's null check only catches a builder whose setComponent
            // was never called.
            Preconditions.checkNotNull(component);
            this.component = component;
            return this;
        }

        public ProjectMembersInjector build() {
            // The error message names AppComponent by its canonical class name, so it shows the
            // full package path.
            if (this.component == null) {
                String componentName = AppComponent.class.getCanonicalName();
                throw new IllegalStateException(componentName + " must be set");
            } else {
                return new ProjectMembersInjectorImpl(this);
            }
        }
    }
}
