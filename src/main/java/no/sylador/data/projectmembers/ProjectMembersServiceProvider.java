/*
 * Adapts two injected providers, one for MembersApi and one for ProjectMembersUpdater, into a raw
 * javax.inject.Provider whose get() builds a new ProjectMembersRepositoryImpl. The constructor or
 * create only stores the two providers. Each get() delegates to the static provideInstance, which
 * pulls one instance from each provider and passes them in that order.
 */
package no.sylador.data.projectmembers;

import javax.inject.Provider;

import no.sylador.api.members.MembersApi;

public final class ProjectMembersServiceProvider implements Provider {
    /**
     * Holds the MembersApi provider from no.sylador.api.members, which goes first to the
     * repository.
     */
    private final Provider<MembersApi> projectMembersApiProvider;
    /**
     * Source of the ProjectMembersUpdater that goes second to the repository; it is queried once
     * for each repository built.
     */
    private final Provider<ProjectMembersUpdater> projectMembersUpdaterProvider;

    public ProjectMembersServiceProvider(final Provider<MembersApi> membersApiProvider, final Provider<ProjectMembersUpdater> membersUpdaterProvider) {
        this.projectMembersApiProvider = membersApiProvider;
        this.projectMembersUpdaterProvider = membersUpdaterProvider;
    }

    public static ProjectMembersServiceProvider create(final Provider<MembersApi> membersApiProvider, final Provider<ProjectMembersUpdater> membersUpdaterProvider) {
        return new ProjectMembersServiceProvider(membersApiProvider, membersUpdaterProvider);
    }

    /**
     * Dependency providers are not queried until a repository is built, so creating this provider
     * does no work beyond storing them. Argument order matches the repository constructor:
     * MembersApi first, updater second.
     */
    public static ProjectMembersRepositoryImpl provideInstance(final Provider<MembersApi> membersApiProvider, final Provider<ProjectMembersUpdater> membersUpdaterProvider) {
        return new ProjectMembersRepositoryImpl(membersApiProvider.get(), membersUpdaterProvider.get());
    }

    @Override
    public ProjectMembersRepositoryImpl get() {
        return ProjectMembersServiceProvider.provideInstance(this.projectMembersApiProvider, this.projectMembersUpdaterProvider);
    }
}
