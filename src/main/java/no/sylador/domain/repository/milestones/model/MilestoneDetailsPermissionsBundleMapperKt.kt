/*
 * Converts the remote permission bundle to the local one field by field, renaming canAddFile to
 * canAddImage; nulls pass through unchanged.
 */
package no.sylador.domain.repository.milestones.model

import no.sylador.domain.data.remote.endpoint.milestones.model.RemoteMilestoneDetailsPermissionsBundle

fun RemoteMilestoneDetailsPermissionsBundle.toLocal() = MilestoneDetailsPermissionsBundle(
        canCompleteMilestone = canCompleteMilestone,
        canUndoMilestone = canUndoMilestone,
        canAddImage = canAddFile,
        canDisableOrEnableMilestone = canDisableOrEnableMilestone
)
