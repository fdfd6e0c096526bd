/*
 * Exposes the in-memory project members cache as ProjectMembersUpdater and the project cache as
 * ProjectsLocalStore, returning each passed instance unchanged so every user of an interface gets
 * that same object.
 */
package no.sylador.core.di.module

import no.sylador.data.projectmembers.InMemoryProjectMembersCache
import no.sylador.data.projectmembers.ProjectMembersUpdater
import no.sylador.projects.impl.ProjectCache
import no.sylador.projects.impl.ProjectsLocalStore

class CacheModule {

    fun provideProjectMembersCache(projectMembersInMemoryCacheImpl: InMemoryProjectMembersCache): ProjectMembersUpdater =
            projectMembersInMemoryCacheImpl

    fun provideProjectsCache(projectsInMemoryCacheImpl: ProjectCache): ProjectsLocalStore =
            projectsInMemoryCacheImpl
}
