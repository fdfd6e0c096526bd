/*
 * Gives ProjectMembersInvitationActivity its presenter, built from the services of an
 * AppComponent. Callers use the Builder: setComponent with a non-null component, then build. Each
 * inject call builds a new ProjectMembersInvitationPresenter from the string provider, scheduler
 * provider, a new ContactLoader wrapping the component's context, and the project invitations
 * repository, then passes it to the activity. The component is the only state, set once at
 * construction.
 */
package no.sylador.presentation.project_members_invitation;

import android.content.Context;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.data.project_invitations.ProjectInvitationsApi;
import no.sylador.util.providers.ContactLoader;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

public final class ProjectMembersInvitationInjectorImpl implements ProjectMembersInvitationInjector {
    /**
     * Copied from the builder; build refuses to run while it is null.
     */
    private AppComponent component;

    private ProjectMembersInvitationInjectorImpl(Builder builder) {
        this.setComponent(builder);
    }

    public static ProjectMembersInvitationInjectorImpl.Builder builder() {
        return new ProjectMembersInvitationInjectorImpl.Builder();
    }

    /**
     * Wraps the component's context in a new ContactLoader, and a null context fails the check
     * before the loader is made.
     */
    private ContactLoader createProvider() {
        Context providedContext = this.component.getContext();
        Preconditions.checkNotNull(providedContext, "Cannot return null from a non-@Nullable component method");

        Context context = providedContext;
        return new ContactLoader(context);
    }

    /**
     * Services are fetched and checked in constructor order, so a null from any getter stops the
     * build there and later getters are not reached.
     */
    private ProjectMembersInvitationPresenter createPresenter() {
        StringProvider providedStringProvider = this.component.getFormatProvider();
        Preconditions.checkNotNull(providedStringProvider, "Cannot return null from a non-@Nullable component method");

        StringProvider stringProvider = providedStringProvider;
        SchedulerProvider providedSchedulerProvider = this.component.getSchedulerProvider();
        Preconditions.checkNotNull(providedSchedulerProvider, "Cannot return null from a non-@Nullable component method");

        SchedulerProvider schedulerProvider = providedSchedulerProvider;
        // The loader is made here, between the scheduler and invitations lookups, so a null
        // context fails before the invitations repository is read.
        ContactLoader contactLoader = this.createProvider();
        ProjectInvitationsApi providedInvitationsApi = this.component.getProjectInvitationsRepository();
        Preconditions.checkNotNull(providedInvitationsApi, "Cannot return null from a non-@Nullable component method");

        ProjectInvitationsApi invitationsApi = providedInvitationsApi;
        // Argument order must match the presenter constructor: strings, schedulers, contact
        // loader, invitations repository.
        return new ProjectMembersInvitationPresenter(stringProvider, schedulerProvider, contactLoader, invitationsApi);
    }

    private void setComponent(ProjectMembersInvitationInjectorImpl.Builder builder) {
        this.component = builder.component;
    }

    private ProjectMembersInvitationActivity injectActivity(ProjectMembersInvitationActivity instance) {
        // A new presenter, with its own ContactLoader, for every injected activity.
        MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, this.createPresenter());
        return instance;
    }

    @Override
    public void inject(ProjectMembersInvitationActivity activity) {
        this.injectActivity(activity);
    }

    public static final class Builder {
        private AppComponent component;

        private Builder() {
            super();

        }

        public ProjectMembersInvitationInjectorImpl.Builder setComponent(AppComponent component) {
            // Null is rejected at once, so build's null check only catches a missing setComponent
            // call.
            Preconditions.checkNotNull(component);
            this.component = component;
            return this;
        }

        public ProjectMembersInvitationInjector build() {
            if (this.component == null) {
                String componentName = AppComponent.class.getCanonicalName();
                throw new IllegalStateException(componentName + " must be set");
            } else {
                return new ProjectMembersInvitationInjectorImpl(this);
            }
        }
    }
}
