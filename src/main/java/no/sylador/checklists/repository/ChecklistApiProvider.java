/*
 * Supplies ChecklistRepositoryImpl instances. It resolves four providers, the remote checklist
 * API, the issues API, the permission policy and the projects service, and passes them to the
 * constructor in that order. Each get() builds a fresh repository through newInstance, and
 * create() only wraps the providers in a new factory.
 */
package no.sylador.checklists.repository;

import javax.inject.Provider;

import no.sylador.remote.issues.IssuesApi;
import no.sylador.blobs.PermissionPolicy;
import no.sylador.domain.service.projects_service.ProjectsService;

public final class ChecklistApiProvider implements Provider<ChecklistRepositoryImpl> {
    /**
     * Fully qualified because this package has its own ChecklistApi interface; this is the one
     * from no.sylador.checklists.remote.api.
     */
    private final Provider<no.sylador.checklists.remote.api.ChecklistApi> resource;
    private final Provider<IssuesApi> issueResource;
    private final Provider<PermissionPolicy> serviceApi;
    private final Provider<ProjectsService> projectsService;

    public ChecklistApiProvider(Provider<no.sylador.checklists.remote.api.ChecklistApi> resource, Provider<IssuesApi> issueResource, Provider<PermissionPolicy> serviceApi, Provider<ProjectsService> projectsService) {
        this.resource = resource;
        this.issueResource = issueResource;
        this.serviceApi = serviceApi;
        this.projectsService = projectsService;
    }

    public static ChecklistApiProvider create(Provider<no.sylador.checklists.remote.api.ChecklistApi> resource, Provider<IssuesApi> issueResource, Provider<PermissionPolicy> serviceApi, Provider<ProjectsService> projectsService) {
        return new ChecklistApiProvider(resource, issueResource, serviceApi, projectsService);
    }

    public static ChecklistRepositoryImpl newInstance(Provider<no.sylador.checklists.remote.api.ChecklistApi> resource, Provider<IssuesApi> issueResource, Provider<PermissionPolicy> serviceApi, Provider<ProjectsService> projectsService) {
        // Argument order must match the repository constructor. Each provider is resolved once per
        // call, from left to right.
        return new ChecklistRepositoryImpl(resource.get(), issueResource.get(), serviceApi.get(), projectsService.get());
    }

    @Override
    public ChecklistRepositoryImpl get() {
        return newInstance(resource, issueResource, serviceApi, projectsService);
    }
}
