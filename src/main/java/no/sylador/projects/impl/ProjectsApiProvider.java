/*
 * Adapts four injected providers into a raw javax.inject.Provider whose get() builds a new
 * ProjectRepositoryImpl. The four are the remote ProjectsApi endpoint, ProjectDao,
 * ProjectsLocalStore and WorkRequestProvider. The constructor and create only store these
 * providers. Each get() delegates to the static provideInstance, which calls get() once on each
 * provider and passes the results to the repository constructor in that order.
 */
package no.sylador.projects.impl;

import javax.inject.Provider;

import no.sylador.domain.data.local.db.projects.ProjectDao;
import no.sylador.domain.service.work.WorkRequestProvider;

public final class ProjectsApiProvider implements Provider {
    /**
     * Provider of the remote endpoint ProjectsApi from
     * no.sylador.domain.data.remote.endpoint.projects, distinct from the ProjectsApi interface of
     * this package; it goes first to the repository.
     */
    private final Provider<no.sylador.domain.data.remote.endpoint.projects.ProjectsApi> remoteProjectsApiProvider;
    /**
     * Holds the ProjectDao provider, the second repository argument.
     */
    private final Provider<ProjectDao> localDbProvider;
    /**
     * Holds the ProjectsLocalStore provider, the third repository argument.
     */
    private final Provider<ProjectsLocalStore> projectsStoreProvider;
    /**
     * Holds the WorkRequestProvider provider, the fourth and last repository argument.
     */
    private final Provider<WorkRequestProvider> serviceProvider;

    public ProjectsApiProvider(
            final Provider<no.sylador.domain.data.remote.endpoint.projects.ProjectsApi> remoteApiProvider,
            final Provider<ProjectDao> projectDaoProvider,
            final Provider<ProjectsLocalStore> localStoreProvider,
            final Provider<WorkRequestProvider> workRequestProvider
    ) {
        this.remoteProjectsApiProvider = remoteApiProvider;
        this.localDbProvider = projectDaoProvider;
        this.projectsStoreProvider = localStoreProvider;
        this.serviceProvider = workRequestProvider;
    }

    public static ProjectsApiProvider create(
            final Provider<no.sylador.domain.data.remote.endpoint.projects.ProjectsApi> remoteApiProvider,
            final Provider<ProjectDao> projectDaoProvider,
            final Provider<ProjectsLocalStore> localStoreProvider,
            final Provider<WorkRequestProvider> workRequestProvider
    ) {
        return new ProjectsApiProvider(remoteApiProvider, projectDaoProvider, localStoreProvider, workRequestProvider);
    }

    /**
     * The four parameters have distinct types, so the argument order must match the
     * ProjectRepositoryImpl constructor: remote API, DAO, local store, work request provider.
     * get() forwards the fields in the same order.
     */
    public static ProjectRepositoryImpl provideInstance(
            final Provider<no.sylador.domain.data.remote.endpoint.projects.ProjectsApi> remoteApiProvider,
            final Provider<ProjectDao> projectDaoProvider,
            final Provider<ProjectsLocalStore> localStoreProvider,
            final Provider<WorkRequestProvider> workRequestProvider
    ) {
        return new ProjectRepositoryImpl(remoteApiProvider.get(), projectDaoProvider.get(), localStoreProvider.get(), workRequestProvider.get());
    }

    @Override
    public ProjectRepositoryImpl get() {
        return ProjectsApiProvider.provideInstance(this.remoteProjectsApiProvider, this.localDbProvider, this.projectsStoreProvider, this.serviceProvider);
    }
}
