/*
 * Adapts three injected providers into a raw javax.inject.Provider whose get() builds a new
 * MilestonesRepositoryImpl. The three are for ProjectsService, the MilestonesApi from
 * no.sylador.api.milestones, and PermissionPolicy. The constructor and create only store them.
 * Each get() delegates to the static provideInstance, which pulls one instance from each provider
 * in that order.
 */
package no.sylador.repository.milestones;

import javax.inject.Provider;

import no.sylador.blobs.PermissionPolicy;
import no.sylador.domain.service.projects_service.ProjectsService;

public final class MilestonesApiProvider implements Provider {
    /**
     * Holds the PermissionPolicy provider, the third constructor argument, which goes last to the
     * repository.
     */
    private final Provider<PermissionPolicy> projectsStoreProvider;
    /**
     * Holds the provider of no.sylador.api.milestones.MilestonesApi, not the MilestonesApi of this
     * package; it goes second to the repository.
     */
    private final Provider<no.sylador.api.milestones.MilestonesApi> milestonesStoreProvider;
    /**
     * Holds the ProjectsService provider, the first constructor argument, which goes first to the
     * repository.
     */
    private final Provider<ProjectsService> projectsApiProvider;

    public MilestonesApiProvider(
            final Provider<ProjectsService> projectsServiceProvider,
            final Provider<no.sylador.api.milestones.MilestonesApi> milestonesApiProvider,
            final Provider<PermissionPolicy> permissionPolicyProvider
    ) {
        this.projectsApiProvider = projectsServiceProvider;
        this.milestonesStoreProvider = milestonesApiProvider;
        this.projectsStoreProvider = permissionPolicyProvider;
    }

    public static MilestonesApiProvider create(
            final Provider<ProjectsService> projectsServiceProvider,
            final Provider<no.sylador.api.milestones.MilestonesApi> milestonesApiProvider,
            final Provider<PermissionPolicy> permissionPolicyProvider
    ) {
        return new MilestonesApiProvider(projectsServiceProvider, milestonesApiProvider, permissionPolicyProvider);
    }

    public static MilestonesRepositoryImpl provideInstance(
            final Provider<ProjectsService> projectsServiceProvider,
            final Provider<no.sylador.api.milestones.MilestonesApi> milestonesApiProvider,
            final Provider<PermissionPolicy> permissionPolicyProvider
    ) {
        return new MilestonesRepositoryImpl(projectsServiceProvider.get(), milestonesApiProvider.get(), permissionPolicyProvider.get());
    }

    @Override
    public MilestonesRepositoryImpl get() {
        // Passes the fields in constructor order, ProjectsService, MilestonesApi,
        // PermissionPolicy, so each dependency reaches the matching repository parameter despite
        // the field names.
        return MilestonesApiProvider.provideInstance(this.projectsApiProvider, this.milestonesStoreProvider, this.projectsStoreProvider);
    }
}
