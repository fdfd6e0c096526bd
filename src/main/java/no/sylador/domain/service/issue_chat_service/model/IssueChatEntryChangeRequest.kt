/*
 * Carries the change request tied to an issue chat entry, with its status and permissions.
 */
package no.sylador.domain.service.issue_chat_service.model

import no.sylador.domain.repository.change_requests.model.ChangeRequestStatus
import no.sylador.domain.repository.model.BaseModel

/**
 * Omitted fields default to null, and status to UNKNOWN.
 */
data class IssueChatEntryChangeRequest(

        val id: String? = null,
        val uniqueId: String? = null,
        val title: String? = null,
        val cost: String? = null,
        val daysImpact: Int? = null,
        val status: ChangeRequestStatus = ChangeRequestStatus.UNKNOWN,
        val permissionsBundle: IssueChatEntryChangeRequestPermissionsBundle? = null

) : BaseModel()
