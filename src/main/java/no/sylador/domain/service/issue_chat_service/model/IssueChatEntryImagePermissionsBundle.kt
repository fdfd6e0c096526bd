/*
 * Holds the permission flags for a chat entry image; removal is denied unless passed in.
 */
package no.sylador.domain.service.issue_chat_service.model

import no.sylador.domain.repository.model.BaseModel

data class IssueChatEntryImagePermissionsBundle(
    val canRemove: Boolean = false
) : BaseModel()
