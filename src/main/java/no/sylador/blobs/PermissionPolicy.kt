/*
 * Turns a user's role set into permission flags for file images and milestone details, each packed
 * into a bundle object. The class keeps no state besides the repository, which is read only to
 * learn the current user's id. Each method computes its flags independently from the roles it is
 * given.
 */
package no.sylador.blobs

import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.files.model.FileImagePermissionsBundle
import no.sylador.domain.repository.milestones.model.Milestone
import no.sylador.domain.repository.milestones.model.MilestoneDetailsPermissionsBundle
import no.sylador.domain.repository.milestones.model.MilestoneStatus
import no.sylador.domain.repository.model.Role
import no.sylador.util.Milliseconds
import no.sylador.util.containsAnyOf
import no.sylador.util.missesFlag

class PermissionPolicy(private val usersRepository: UserRepository) {

    fun fileImagePermissions(roles: Milliseconds?, userId: String?): FileImagePermissionsBundle {
        val currentUserId = usersRepository.userId
        // Removal is granted to any of three senior roles, or to anyone whose own id matches the
        // given user id, even without those roles.
        val canRemoveImage =
            roles.containsAnyOf(
                Role.MASTER_BUILDER,
                Role.SUPERVISOR,
                Role.OWNER
            ) || currentUserId == userId

        return FileImagePermissionsBundle(
            canRemove = canRemoveImage
        )
    }

    fun milestoneDetailsPermissions(roles: Milliseconds?, milestone: Milestone?): MilestoneDetailsPermissionsBundle {
        val canCompleteMilestone = roles.containsAnyOf(
            Role.OWNER, Role.MASTER_BUILDER, Role.SUPERVISOR,
            Role.CONTRIBUTOR, Role.SUPPLIER, Role.CLIENT
        )
        // Undo is narrower than completion: only owner, master builder or supervisor.
        val canUndoMilestone = roles.containsAnyOf(Role.OWNER, Role.MASTER_BUILDER, Role.SUPERVISOR)
        // Adding images depends only on the spectator flag being absent.
        val canAddImage = roles.missesFlag(Role.SPECTATOR)
        // A null milestone gives a null status, which is not COMPLETE, so only the role check then
        // decides.
        val canDisableOrEnableMilestone = roles.containsAnyOf(Role.MASTER_BUILDER, Role.SUPERVISOR)
                && milestone?.status != MilestoneStatus.COMPLETE

        return MilestoneDetailsPermissionsBundle(
            canCompleteMilestone = canCompleteMilestone,
            canUndoMilestone = canUndoMilestone,
            canAddImage = canAddImage,
            canDisableOrEnableMilestone = canDisableOrEnableMilestone
        )
    }

}
