/*
 * Holds two change request permission flags, both false unless given and private to this class.
 */
package no.sylador.domain.service.issue_chat_service.model

import no.sylador.domain.repository.model.BaseModel

data class IssueChatEntryChangeRequestPermissionsBundle(

        private val canViewChangeRequestCost: Boolean = false,

        private val canAcceptChangeRequest: Boolean = false

) : BaseModel()
