package no.sylador.projects.impl

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.functions.Function
import java.util.concurrent.Callable
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteProjectGroupsPaginationMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteProjectMeta
import no.sylador.domain.data.remote.endpoint.projects.model.RemoteDemoProjectInvitation
import no.sylador.domain.data.remote.endpoint.projects.model.RemoteInvitedProject
import no.sylador.domain.data.remote.endpoint.projects.model.RemoteProject
import no.sylador.domain.data.remote.endpoint.projects.model.RemoteProjectGroupNode
import no.sylador.domain.repository.model.envelope.meta.ProjectGroupsPaginationMeta
import no.sylador.domain.repository.model.envelope.meta.ProjectMeta
import no.sylador.domain.repository.model.envelope.meta.toProjectGroupsPaginationMeta
import no.sylador.domain.repository.model.envelope.meta.toProjectMeta
import no.sylador.domain.repository.projects.model.DemoProjects
import no.sylador.domain.repository.projects.model.DemoProjectsMapper
import no.sylador.domain.repository.projects.model.InvitedProject
import no.sylador.domain.repository.projects.model.InvitedProjectMapper
import no.sylador.domain.repository.projects.model.Project
import no.sylador.domain.repository.projects.model.ProjectGroupNode
import no.sylador.domain.repository.projects.model.ProjectMapper
import no.sylador.domain.repository.projects.model.toProjectGroupNode
import no.sylador.domain.repository.model.envelope.Envelope as LocalEnvelope

/**
 * The Rx steps of ProjectRepositoryImpl, one object each.
 */
internal object ProjectGroupsEnvelopeToLocal :
    Function<Envelope<List<RemoteProjectGroupNode>, RemoteProjectGroupsPaginationMeta>, LocalEnvelope<List<ProjectGroupNode>, ProjectGroupsPaginationMeta>> {
    override fun apply(envelope: Envelope<List<RemoteProjectGroupNode>, RemoteProjectGroupsPaginationMeta>) =
        LocalEnvelope(
            meta = envelope.meta?.toProjectGroupsPaginationMeta(),
            data = envelope.data?.map { it.toProjectGroupNode() }
        )
}

/**
 * Joining the demo projects answers with the user's demo projects state.
 */
internal object DemoProjectsToLocal : Function<Envelope<RemoteDemoProjectInvitation, RemoteEmptyMeta>, DemoProjects> {
    override fun apply(envelope: Envelope<RemoteDemoProjectInvitation, RemoteEmptyMeta>): DemoProjects =
        DemoProjectsMapper.toDemoProjects(envelope.data?.demoProjects ?: throw NullPointerException("DemoProjects is null"))
}

/**
 * Leaving the demo projects answers in the same shape as joining them.
 */
internal object DemoProjectsByIdToLocal : Function<Envelope<RemoteDemoProjectInvitation, RemoteEmptyMeta>, DemoProjects> {
    override fun apply(envelope: Envelope<RemoteDemoProjectInvitation, RemoteEmptyMeta>): DemoProjects =
        DemoProjectsToLocal.apply(envelope)
}

/**
 * A missing list counts as no invitations.
 */
internal object InvitedEnvelopeToList : Function<Envelope<List<RemoteInvitedProject>, RemoteEmptyMeta>, List<InvitedProject>> {
    override fun apply(envelope: Envelope<List<RemoteInvitedProject>, RemoteEmptyMeta>): List<InvitedProject> =
        envelope.data.orEmpty().map { InvitedProjectMapper.toInvitedProject(it) }
}

/**
 * Turns the completed offline-available request into a value for the next step.
 */
internal object OfflineAddToSingle : Callable<Unit> {
    override fun call() = Unit
}

/**
 * Same checks as getProject: a missing meta or data fails with NullPointerException.
 */
internal object ProjectEnvelopeUnwrap : Function<Envelope<RemoteProject, RemoteProjectMeta>, Pair<RemoteProject, ProjectMeta>> {
    override fun apply(envelope: Envelope<RemoteProject, RemoteProjectMeta>): Pair<RemoteProject, ProjectMeta> {
        val remoteMeta = envelope.meta ?: throw NullPointerException("ProjectMeta is null")
        val meta = remoteMeta.toProjectMeta() ?: throw NullPointerException("ProjectMeta is null")
        val remoteProject = envelope.data ?: throw NullPointerException("Project is null")
        return Pair(remoteProject, meta)
    }
}

internal object ProjectFinalizer : Function<Pair<RemoteProject, ProjectMeta>, Project> {
    override fun apply(pair: Pair<RemoteProject, ProjectMeta>): Project =
        ProjectMapper.toProject(pair.first, pair.second)
}

/**
 * Turns the completed offline-available removal into a value for the next step.
 */
internal object ProjectCategoryDeleteMapper : Callable<Unit> {
    override fun call() = Unit
}

/**
 * After the removal, looks the project's stored categories up again; the result only tells that
 * the stored project is there.
 */
internal class ProjectCategoryDeleteCallback(
    private val repository: ProjectsApi,
    private val projectId: String,
    private val userId: String
) : Function<Unit, MaybeSource<Unit>> {
    override fun apply(t: Unit): MaybeSource<Unit> =
        repository.getProjectCategories(projectId, userId).map { Unit }
}
