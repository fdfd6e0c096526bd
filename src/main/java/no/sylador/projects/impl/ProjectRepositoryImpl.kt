/*
 * Adapts the remote projects API and the local project DAO to RxJava types and domain models.
 * Remote envelopes are unwrapped, checked for missing parts and mapped into projects, groups or
 * demo sets. Local writes store each project as an entity tied to a user, with the current UTC
 * time as both timestamps. DAO work is wrapped in defer or fromCallable so it runs only when
 * subscribed. Paged local reads drop entities without a usable project and then schedule periodic
 * work; the in-memory store answers only whether projects exist.
 */
package no.sylador.projects.impl

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import no.sylador.domain.data.local.db.projects.ProjectDao
import no.sylador.domain.data.local.db.projects.ProjectEntity
import no.sylador.domain.data.remote.endpoint.projects.ProjectsApi
import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.ProjectGroupsPaginationMeta
import no.sylador.domain.repository.model.envelope.meta.ProjectMeta
import no.sylador.domain.repository.model.envelope.meta.toProjectMeta
import no.sylador.domain.repository.model.toRole
import no.sylador.domain.repository.projects.model.DemoProjects
import no.sylador.domain.repository.projects.model.InvitedProject
import no.sylador.domain.repository.projects.model.Project
import no.sylador.domain.repository.projects.model.ProjectGroupNode
import no.sylador.domain.repository.projects.model.ProjectMapper
import no.sylador.domain.repository.projects.model.toProjectGroupNode
import no.sylador.domain.service.work.WorkRequestProvider
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * The implemented interface is fully qualified because the imported remote API has the same simple
 * name.
 */
internal class ProjectRepositoryImpl(
    private val projectsRemoteDataSource: ProjectsApi,
    private val projectsDao: ProjectDao,
    private val projectsInMemoryCache: ProjectsLocalStore,
    private val workManagerService: WorkRequestProvider
) : no.sylador.projects.impl.ProjectsApi {

    /**
     * Drops entities whose project is missing or empty and, if any were dropped,
     * schedules the periodic work request.
     */
    private fun removeEmptyEntities(entities: List<ProjectEntity>): List<ProjectEntity> {
        val toRemove = mutableListOf<ProjectEntity>()
        entities.forEach {
            val project = it.project
            if (project == null || project.isEmpty()) {
                toRemove.add(it)
            }
        }
        // The periodic request is created at most once per call, however many entities were
        // dropped.
        if (!toRemove.isNullOrEmpty()) {
            workManagerService.createPeriodicRequest()
        }
        // minus removes by equality, so every entity equal to a dropped one goes, e.g. three
        // entities with one null project give two back.
        return entities.minus(toRemove)
    }

    override fun getProjectGroups(
        customerId: String,
        getWatched: Boolean,
        getFreeAccessProjects: Boolean,
        showDemo: Boolean,
        noPhone: Boolean,
        search: String,
        pageNumber: Int,
        pageSize: Int
    ): Single<Envelope<List<ProjectGroupNode>, ProjectGroupsPaginationMeta>> =
        projectsRemoteDataSource.getProjectGroups(
            groupId = customerId,
            grouped = getWatched,
            watched = getFreeAccessProjects,
            hideFinished = showDemo,
            sortByLastUpdated = noPhone,
            search = search,
            page = pageNumber,
            limit = pageSize
        ).map(ProjectGroupsEnvelopeToLocal)

    override fun archiveProject(projectId: String): Completable {
        // Archiving delegates to the remote updateHseRules call and completes when it does.
        return projectsRemoteDataSource.updateHseRules(projectId)
    }

    override fun unarchiveProject(projectId: String): Completable {
        return projectsRemoteDataSource.enableGeofencingWatching(projectId)
    }

    override fun getNearbyProjectGroups(lat: Double, lng: Double, radius: Int): Single<List<ProjectGroupNode>> {
        return projectsRemoteDataSource.getGeofencingRegions(lat, lng, radius)
            .map { envelope ->
                envelope.data?.map { project -> project.toProjectGroupNode() }
            }
    }

    override fun leaveProject(projectId: String): Completable {
        return projectsRemoteDataSource.disableGeofencingWatching(projectId)
    }

    override fun getDemoProjects(userId: String): Single<DemoProjects> =
        projectsRemoteDataSource.joinDemoProject(userId).map(DemoProjectsToLocal)

    override fun getProject(projectId: String): Maybe<Project> {
        return projectsRemoteDataSource.getProject(projectId)
            .map {
                // The thrown exceptions become the Maybe's error, so a missing meta, an unmappable
                // meta or missing data all fail the read; an empty remote Maybe stays empty.
                val remoteMeta = it.meta ?: throw NullPointerException("ProjectMeta is null")
                val meta = remoteMeta.toProjectMeta() ?: throw NullPointerException("ProjectMeta is null")
                val remoteProject = it.data ?: throw NullPointerException("Project is null")
                return@map ProjectMapper.toProject(remoteProject, meta)
            }
    }

    override fun getInvitedProjects(): Observable<InvitedProject> =
        projectsRemoteDataSource.getInvitedProjects()
            .map(InvitedEnvelopeToList)
            .flatMapIterable { list -> list }

    override fun setProjectFavorite(projectId: String, favorite: Boolean): Single<Boolean> {
        // Both branches emit true once the remote call completes; a failed call errors the Single,
        // so false is never emitted.
        return if (favorite) {
            projectsRemoteDataSource.watchProject(projectId)
                .toSingle { true }
        } else {
            projectsRemoteDataSource.unwatchProject(projectId)
                .toSingle { true }
        }
    }

    override fun getDemoProjectsById(userId: String): Single<DemoProjects> {
        return projectsRemoteDataSource.leaveDemoProject(userId)
            .map(DemoProjectsByIdToLocal)
    }

    override fun getProjects(page: Int, size: Int): Observable<List<Project>> {
        return projectsRemoteDataSource.getOfflineAvailableProjects(page, size)
            .map { envelope ->
                val data = envelope.data ?: throw NullPointerException("Data is null")
                val meta = envelope.meta ?: throw NullPointerException("Meta is null")
                Pair(data, meta)
            }
            .map { (data, meta) ->
                data.map {
                    // Each project is given only the roles listed for its own projectId in the
                    // envelope meta, with null roles skipped. A project absent from projectsRoles
                    // gets an empty role list.
                    ProjectMapper.toProject(
                        it,
                        ProjectMeta(
                            (meta.projectsRoles?.find { x ->
                                x.projectId == it.projectId
                            }?.roles ?: emptyList())
                                .filterNotNull()
                                .map { role ->
                                    role.toRole()
                                }
                        )
                    )
                }
            }.onErrorReturnItem(emptyList())
    }

    override fun renameProject(projectId: String, userId: String): Completable {
        // The documents time written here is DateTime.now() in the default time zone, not UTC.
        return projectsDao.updateDocumentsTime(projectId, userId, DateTime.now())
    }

    override fun createProject(projectId: String, issueCategories: List<IssueCategory>): Single<Project> {
        // The project is fetched only after the remote call completes; OfflineAddToSingle supplies
        // the value passed along.
        return projectsRemoteDataSource.addOfflineAvailable(projectId)
            .toSingle(OfflineAddToSingle)
            .flatMap {
                // toSingle makes an empty Maybe fail with NoSuchElementException, so createProject
                // never succeeds without a project.
                projectsRemoteDataSource.getProject(projectId)
                    .toSingle()
                    .map(ProjectEnvelopeUnwrap)
                    .map(ProjectFinalizer)
            }
    }

    override fun getProjectCategories(projectId: String, userId: String): Maybe<List<IssueCategory>> {
        // Yields the stored categories of the project row for this user, as emitted by the DAO's
        // Maybe.
        return projectsDao.observeProject(projectId, userId).map { it.issueCategories }
    }

    override fun hasProjects(): Boolean {
        return projectsInMemoryCache.hasStoredProjects()
    }

    override fun getProjectDate(projectId: String, userId: String): Maybe<DateTime> {
        return projectsDao.observeProject(projectId, userId).map { it.updatedDocumentsAt }
    }

    override fun syncProjects(projects: List<Project>, userId: String): Completable {
        // defer runs insertAll at each subscription, so an exception it throws becomes the
        // Completable's error and resubscribing inserts again.
        return Completable.defer {
            projectsDao.insertAll(projects.map { proj ->
                ProjectEntity(
                    proj.id,
                    userId,
                    proj.name,
                    proj,
                    DateTime.now(DateTimeZone.UTC),
                    DateTime.now(DateTimeZone.UTC),
                    issueCategories = proj.categories
                )
            })
            return@defer Completable.complete()
        }
    }

    override fun getPagedProjects(userId: String, page: Int, size: Int): Observable<Project> {
        return Single.fromCallable {
            // page is counted from 1: page 3 with size 20 reads from offset 40.
            projectsDao.findPage(userId, (page - 1) * size, size)
        }.toObservable()
            .map(::removeEmptyEntities)
            .flatMapIterable { it }
            .map { it.project }
    }

    override fun updateProject(
        project: Project,
        userId: String,
        issueCategories: List<IssueCategory>
    ): Completable {
        return Completable.defer {
            // Unlike syncProjects, the stored categories come from the argument, not from the
            // project itself.
            projectsDao.insertAll(
                listOf(
                    ProjectEntity(
                        project.id,
                        userId,
                        project.name,
                        project,
                        DateTime.now(DateTimeZone.UTC),
                        DateTime.now(DateTimeZone.UTC),
                        issueCategories = issueCategories
                    )
                )
            )
            return@defer Completable.complete()
        }
    }

    override fun getProjectCount(userId: String): Single<Int> {
        // fromCallable runs the count query at subscription, on the subscriber's thread.
        return Single.fromCallable {
            projectsDao.countForUser(userId)
        }
    }

    override fun getProjectByName(projectId: String, userId: String): Maybe<Project> {
        return projectsDao.observeProject(projectId, userId).map { it.project }
    }

    override fun deleteProjectCategory(projectId: String, userId: String): Maybe<Unit> {
        // After the remote removal completes, the callback receives this repository and the ids to
        // carry on with the local side.
        return projectsRemoteDataSource.removeOfflineAvailable(projectId)
            .toSingle(ProjectCategoryDeleteMapper)
            .flatMapMaybe(
                ProjectCategoryDeleteCallback(
                    repository = this,
                    projectId = projectId,
                    userId = userId
                )
            )
    }
}
