/*
 * Adapts an injected provider of InvitationsApi into a raw javax.inject.Provider. The constructor
 * or create only stores that provider. Each get() then goes through the static provideInstance, so
 * the InvitationsApi is fetched when a repository is built and not when this object is wired.
 */
package no.sylador.data.project_invitations;

import javax.inject.Provider;

/**
 * Builds a new ProjectInvitationsRepositoryImpl on each get(), backed by the InvitationsApi from
 * no.sylador.api.invitations.
 */
public final class ProjectInvitationsApiProvider implements Provider {
    private final Provider<no.sylador.api.invitations.InvitationsApi> projectInvitationsApiProvider;

    public ProjectInvitationsApiProvider(final Provider<no.sylador.api.invitations.InvitationsApi> invitationsApiProvider) {
        this.projectInvitationsApiProvider = invitationsApiProvider;
    }

    public static ProjectInvitationsApiProvider create(final Provider<no.sylador.api.invitations.InvitationsApi> invitationsApiProvider) {
        return new ProjectInvitationsApiProvider(invitationsApiProvider);
    }

    /**
     * Static, so a repository can be built without first creating a provider object.
     * invitationsApiProvider.get() is called once per repository, so repositories share one
     * InvitationsApi only if that provider returns the same object each time.
     */
    public static ProjectInvitationsRepositoryImpl provideInstance(final Provider<no.sylador.api.invitations.InvitationsApi> invitationsApiProvider) {
        return new ProjectInvitationsRepositoryImpl(invitationsApiProvider.get());
    }

    @Override
    public ProjectInvitationsRepositoryImpl get() {
        return ProjectInvitationsApiProvider.provideInstance(this.projectInvitationsApiProvider);
    }
}
