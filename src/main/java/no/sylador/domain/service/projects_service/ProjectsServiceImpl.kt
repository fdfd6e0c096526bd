/*
 * Serves projects from the server, from storage, or from both. remoteProject reads one project
 * from ProjectsApi and saves it through ProjectsLocalStore before passing it on, so each remote
 * read also refreshes the stored copy. storedProject reads the store and, if that is empty, calls
 * getProjectByName with the id and the current user id. getProject, fetchProject and findProject
 * combine these two readers in different orders, and most other methods pass straight to
 * ProjectsApi with the user id from UserRepository.
 */
package no.sylador.domain.service.projects_service

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.ProjectGroupsPaginationMeta
import no.sylador.domain.repository.projects.model.InvitedProject
import no.sylador.domain.repository.projects.model.Project
import no.sylador.domain.repository.projects.model.ProjectGroupNode
import no.sylador.files.FileService
import no.sylador.issues.repository.IssuesApi
import no.sylador.manager.photo.PhotoStorage
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectGroupsCustomization
import no.sylador.projects.impl.ProjectsApi
import no.sylador.projects.impl.ProjectsLocalStore

/**
 * Projects as the screens see them: the remote project is kept in the in-memory store and in the
 * user's offline database, and read back from there when the server can't be reached.
 */
class ProjectsServiceImpl(
    private val projectsRepository: ProjectsApi,
    private val usersRepository: UserRepository,
    private val issuesRepository: IssuesApi,
    private val fileService: FileService,
    private val projectsLocalStore: ProjectsLocalStore,
    private val photoStorage: PhotoStorage
) : ProjectsService {

    /**
     * The project is emitted only after saveProject completes, so a failed save turns into an
     * error. An empty server result completes empty and nothing is saved.
     */
    private fun remoteProject(projectId: String): Maybe<Project> =
        projectsRepository.getProject(projectId)
            .flatMap { project ->
                projectsLocalStore.saveProject(project).andThen(Maybe.just(project))
            }

    /**
     * The user id is read when this Maybe is built. getProjectByName is subscribed only when the
     * store completes empty.
     */
    private fun storedProject(projectId: String): Maybe<Project> =
        projectsLocalStore.getStoredProject(projectId)
            .switchIfEmpty(projectsRepository.getProjectByName(projectId, usersRepository.getUserId()))

    /**
     * Without onlyRemote this can emit twice: first the stored or looked-up project, then the
     * fresh remote one. Maybe.concat subscribes to the remote read only after the stored one
     * completes, and an error in the stored read ends the stream before the remote read starts.
     */
    override fun getProject(projectId: String, onlyRemote: Boolean): Flowable<Project> =
        if (onlyRemote) {
            remoteProject(projectId).toFlowable()
        } else {
            Maybe.concat(storedProject(projectId), remoteProject(projectId))
        }

    /**
     * This gives up to two lists in order: the user's categories from ProjectsApi, then those from
     * IssuesApi. If the first source is empty, only the second emits.
     */
    override fun getProjectCategories(projectId: String): Flowable<List<IssueCategory>> =
        Maybe.concat(
            projectsRepository.getProjectCategories(projectId, usersRepository.getUserId()),
            issuesRepository.getIssueCategories(projectId).toMaybe()
        )

    /**
     * Offline fallback: both a remote error and an empty remote result switch to storedProject. An
     * empty final result makes toSingle fail with NoSuchElementException.
     */
    override fun fetchProject(projectId: String, onlyRemote: Boolean): Single<Project> =
        if (onlyRemote) {
            remoteProject(projectId).toSingle()
        } else {
            remoteProject(projectId)
                .onErrorResumeNext(storedProject(projectId))
                .switchIfEmpty(storedProject(projectId))
                .toSingle()
        }

    /**
     * Setting the watch state calls setProjectFavorite and then reads the project again from the
     * server, which also saves it.
     */
    override fun findProject(id: String, isWatching: Boolean?): Maybe<Project> =
        if (isWatching != null) {
            projectsRepository.setProjectFavorite(id, isWatching)
                .flatMapMaybe { remoteProject(id) }
        } else {
            storedProject(id).switchIfEmpty(remoteProject(id))
        }

    /**
     * Removal calls deleteProjectCategory for the user, turns its completion into Unit so flatMap
     * can chain, and then reads and saves the project from the server. An empty server result
     * fails with NoSuchElementException.
     */
    override fun makeAvailableOffline(projectId: String, availableOffline: Boolean): Single<Project> =
        if (availableOffline) {
            projectsRepository.createProject(projectId, emptyList())
                // Saved to the database at once, as the offline update saves it later: its documents
                // are kept under the stored project.
                .flatMap { project ->
                    projectsRepository.updateProject(project, usersRepository.getUserId(), project.categories.orEmpty())
                        .toSingleDefault(project)
                }
        } else {
            projectsRepository.deleteProjectCategory(projectId, usersRepository.getUserId())
                .toSingle(Unit)
                .flatMap { remoteProject(projectId).toSingle() }
        }

    override fun getNearbyProjects(latitude: Double, longitude: Double, limit: Int): Single<List<ProjectGroupNode>> =
        projectsRepository.getNearbyProjectGroups(latitude, longitude, limit)

    override fun unfollowProject(groupId: String): Completable =
        projectsRepository.unarchiveProject(groupId)

    override fun leaveProject(groupId: String): Completable =
        projectsRepository.leaveProject(groupId)

    override fun acceptHseRules(projectId: String): Completable =
        projectsRepository.archiveProject(projectId)

    /**
     * Only the local store is touched. The deletion runs when the Completable is subscribed, and
     * any exception it throws becomes onError.
     */
    override fun deleteProject(groupId: String): Completable =
        Completable.fromAction { projectsLocalStore.deleteProject(groupId) }

    override fun getProjectGroupsCustomization(): ProjectGroupsCustomization =
        usersRepository.getProjectGroupsCustomizationForUser()

    override fun getDefaultGroupsCustomization(): ProjectGroupsCustomization =
        ProjectGroupsCustomization()

    override fun getInvitedProject(): Observable<InvitedProject> =
        projectsRepository.getInvitedProjects()

    /**
     * Emits true, stores the user's offline projects, then emits false once they are saved.
     */
    override fun isSyncing(): Observable<Boolean> =
        Observable.just(true).concatWith(
            projectsRepository.getProjects(1, OFFLINE_PROJECTS_PAGE_SIZE)
                .flatMapCompletable { projects ->
                    projectsRepository.syncProjects(projects, usersRepository.getUserId())
                }
                .andThen(Observable.just(false))
        )

    override fun getProjectGroups(
        parentId: String, onlyLasted: Boolean, onlyFavorites: Boolean, hideFinished: Boolean, onlyOffline: Boolean, query: String,
        page: Int, limit: Int
    ): Single<Envelope<List<ProjectGroupNode>, ProjectGroupsPaginationMeta>> =
        projectsRepository.getProjectGroups(parentId, onlyLasted, onlyFavorites, hideFinished, onlyOffline, query, page, limit)

    override fun getProjectCount(): Single<Int> =
        projectsRepository.getProjectCount(usersRepository.getUserId())

    private companion object {
        // isSyncing fetches only page 1 with this size, so for example a user with 150 offline
        // projects gets only the first 100 synced.
        const val OFFLINE_PROJECTS_PAGE_SIZE = 100
    }
}
