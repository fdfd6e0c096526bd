/*
 * Maps the remote checklist details payload into the domain ChecklistDetails model in a single
 * expression, and hands the permissions bundle to ChecklistDetailsPermissionsMapper.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.core.extensions.orZero
import no.sylador.domain.data.remote.endpoint.projects.model.RemoteChecklistDetails
import no.sylador.domain.repository.checklists.model.ChecklistDetailsPermissionsMapper

/**
 * Each count passes through orZero instead of being copied raw. A missing enabled flag becomes
 * false, so a payload with enabled null yields isEnabled false. The overdueChecklistsItemsCount
 * name is the same on both sides.
 */
internal fun RemoteChecklistDetails.toLocal() = ChecklistDetails(
    permissionsBundle = ChecklistDetailsPermissionsMapper.toDomain(permissionsBundle),
    verifiedChecklistItemsCount = verifiedChecklistItemsCount.orZero(),
    verifiedChecklistsCount = verifiedChecklistsCount.orZero(),
    completeChecklistItemsCount = completeChecklistItemsCount.orZero(),
    completeChecklistsCount = completeChecklistsCount.orZero(),
    incompleteChecklistItemsCount = incompleteChecklistItemsCount.orZero(),
    incompleteChecklistsCount = incompleteChecklistsCount.orZero(),
    inProgressChecklistItemsCount = inProgressChecklistItemsCount.orZero(),
    inProgressChecklistsCount = inProgressChecklistsCount.orZero(),
    totalChecklistGroupsCount = totalChecklistGroupsCount.orZero(),
    totalChecklistsCount = totalChecklistsCount.orZero(),
    totalChecklistItemsCount = totalChecklistItemsCount.orZero(),
    overdueChecklistsItemsCount = overdueChecklistsItemsCount.orZero(),
    isEnabled = enabled ?: false
)
