/*
 * Declares project operations covering single projects, project lists, project groups, categories,
 * invited projects and demo projects. The return types encode how many results arrive. Maybe is
 * used for lookups that can complete without a value, Single for exactly one result, Observable
 * for streams, and Completable for actions without a value. hasProjects alone returns a plain
 * boolean. Paging appears both as Observable streams of projects and as an Envelope of
 * ProjectGroupNode with ProjectGroupsPaginationMeta.
 */
package no.sylador.projects.impl;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import kotlin.Unit;

import no.sylador.domain.repository.issues.model.issue.IssueCategory;
import no.sylador.domain.repository.model.envelope.meta.ProjectGroupsPaginationMeta;
import no.sylador.domain.repository.model.envelope.Envelope;
import no.sylador.domain.repository.projects.model.DemoProjects;
import no.sylador.domain.repository.projects.model.InvitedProject;
import no.sylador.domain.repository.projects.model.Project;
import no.sylador.domain.repository.projects.model.ProjectGroupNode;

import org.joda.time.DateTime;

public interface ProjectsApi {
    Completable archiveProject(final String projectId);

    Single<Boolean> setProjectFavorite(final String projectId, final boolean isFavorite);

    Maybe<Project> getProject(final String projectId);

    Maybe<List<IssueCategory>> getProjectCategories(final String projectId, final String freeText);

    Maybe<DateTime> getProjectDate(final String projectId, final String type);

    /**
     * Emits whole pages as lists, whereas getPagedProjects emits Project items one at a time and
     * also takes a query string.
     */
    Observable<List<Project>> getProjects(final int pageNumber, final int itemsPerPage);

    io.reactivex.Observable<Project> getPagedProjects(final String query, final int page, final int itemsPerPage);

    /**
     * Returns a Maybe of Kotlin Unit, so success shows up as a Unit value and the Maybe may also
     * complete without one.
     */
    Maybe<Unit> deleteProjectCategory(final String projectId, final String categoryId);

    Completable leaveProject(final String projectId);

    /**
     * Takes a whole list of projects plus a user id and reports only completion or error.
     */
    Completable syncProjects(final List<Project> projects, final String userId);

    /**
     * Answers synchronously rather than through a reactive type, so any work it does runs on the
     * calling thread.
     */
    boolean hasProjects();

    Maybe<Project> getProjectByName(final String projectId, final String name);

    Single<Integer> getProjectCount(final String freeText);

    Single<List<ProjectGroupNode>> getNearbyProjectGroups(final double latitude, final double longitude, final int distance);

    /**
     * Every filter flag is a primitive boolean, so a caller must give each one explicitly; paging
     * uses primitive ints as well.
     */
    Single<Envelope<List<ProjectGroupNode>, ProjectGroupsPaginationMeta>> getProjectGroups(final String parentId, final boolean onlyFavorites, final boolean onlyActive, final boolean onlyArchived, final boolean onlyOwn, final String q, final int pageNumber, final int itemsPerPage);

    Completable unarchiveProject(final String projectId);

    Completable renameProject(final String projectId, final String projectName);

    Single<Project> createProject(final String projectName, final List<IssueCategory> categories);

    Completable updateProject(final Project project, final String projectName, final List<IssueCategory> categories);

    Single<DemoProjects> getDemoProjectsById(final String projectId);

    Single<DemoProjects> getDemoProjects(final String organization);

    Observable<InvitedProject> getInvitedProjects();
}
