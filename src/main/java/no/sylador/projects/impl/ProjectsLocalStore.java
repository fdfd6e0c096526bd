/*
 * Declares local storage of projects. It offers synchronous checks and deletion by id, saving as a
 * Completable, and loading as a Maybe that can complete without a project.
 */
package no.sylador.projects.impl;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import no.sylador.domain.repository.projects.model.Project;

public interface ProjectsLocalStore {
    void deleteProject(final String projectId);

    boolean hasStoredProjects();

    boolean isProjectStored(final String projectId);

    Completable saveProject(final Project project);

    Maybe<Project> getStoredProject(final String projectId);
}
