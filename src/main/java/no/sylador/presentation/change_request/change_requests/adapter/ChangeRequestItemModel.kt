/*
 * Display-ready values for one change request row; ChangeRequestItem shows the strings as given
 * and derives avatar and visibility from status and flag.
 */
package no.sylador.presentation.change_request.change_requests.adapter

import no.sylador.domain.repository.change_requests.model.ChangeRequestStatus

data class ChangeRequestItemModel(
    val id: String?,
    val issueId: String?,
    val uniqueId: String?,
    val title: String?,
    val cost: String?,
    val daysImpact: String?,
    val shortTimeSince: String?,
    val changeRequestStatus: ChangeRequestStatus,
    val isChangeRequestCostVisible: Boolean
)
