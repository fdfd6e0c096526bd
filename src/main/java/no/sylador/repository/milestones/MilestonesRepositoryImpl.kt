/*
 * Reads and changes project milestones through the remote milestones API and converts the replies
 * with the mapper objects. Single-milestone reads and updates then load the project from
 * ProjectsService and use its rolesBitMask to fill in the permissions bundle. The milestone list
 * goes through MilestonesSummaryMapper and gets no permissions step.
 */
package no.sylador.repository.milestones

import io.reactivex.Completable
import io.reactivex.Single
import no.sylador.blobs.PermissionPolicy
import no.sylador.api.milestones.MilestonesApi as MilestonesRemoteApi
import no.sylador.domain.repository.milestones.model.Milestone
import no.sylador.domain.repository.milestones.model.MilestoneUpdate
import no.sylador.domain.repository.milestones.model.Milestones
import no.sylador.domain.repository.milestones.model.toRemote
import no.sylador.domain.service.projects_service.ProjectsService
import no.sylador.util.Milliseconds

class MilestonesRepositoryImpl(
    private val projectsService: ProjectsService,
    private val milestonesRemoteDataSource: MilestonesRemoteApi,
    private val permissionsBundleMapper: PermissionPolicy
) : MilestonesApi {

    // Fills in the permissions bundle from the project's roles when the milestone has none yet.
    private fun assignPermissionsBundle(
        rolesBitMask: Milliseconds?,
        milestone: Milestone?
    ) {
        // A bundle that is already present is kept, and a null milestone is left untouched.
        if (milestone?.permissionsBundle == null && milestone != null) {
            // The milestone is changed in place, so the caller's reference sees the new bundle.
            milestone.permissionsBundle =
                permissionsBundleMapper.milestoneDetailsPermissions(rolesBitMask, milestone)
        }
    }

    /**
     * Calls the image-deletion endpoint and passes the ids as given.
     */
    override fun deleteImage(
        projectId: String,
        milestoneId: String,
        imageId: String
    ): Completable =
        milestonesRemoteDataSource.deleteMilestoneImage(
            projectId,
            milestoneId,
            imageId
        )

    /**
     * Only the first project emission is used, and if the project stream ends empty, firstOrError
     * fails the Single.
     */
    override fun getMilestone(projectId: String, milestoneId: String): Single<Milestone> =
        milestonesRemoteDataSource.getMilestone(projectId, milestoneId)
            .map(MilestoneMapper)
            .flatMap { envelope ->
                projectsService
                    .getProject(projectId, false)
                    .map { project ->
                        assignPermissionsBundle(project.rolesBitMask(), envelope.data)
                        // The envelope must carry data, because a null here throws inside map and
                        // the Single fails.
                        envelope.data!!
                    }
                    .firstOrError()
            }

    override fun getMilestones(projectId: String): Single<Milestones> =
        milestonesRemoteDataSource.getMilestones(projectId)
            .map(MilestonesSummaryMapper)

    /**
     * The update is converted with toRemote, and the reply gets the same permissions step as
     * getMilestone.
     */
    override fun updateMilestone(
        projectId: String,
        milestoneId: String,
        milestoneUpdate: MilestoneUpdate
    ): Single<Milestone> =
        milestonesRemoteDataSource.updateMilestone(
            projectId,
            milestoneId,
            milestoneUpdate.toRemote()
        ).map(UpdatedMilestoneMapper).flatMap { envelope ->
            projectsService
                .getProject(projectId, false)
                .map { project ->
                    assignPermissionsBundle(project.rolesBitMask(), envelope.data)
                    envelope.data!!
                }
                .firstOrError()
        }
}
