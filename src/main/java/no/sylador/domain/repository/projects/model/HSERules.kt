/*
 * Holds nullable HSE rule settings: enablement, folder id, acceptance and note.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.repository.model.BaseModel

data class HSERules(
        val isEnabled: Boolean?,
        val organizationHSEFolderId: String?,
        val isAccepted: Boolean?,
        val note: String?
) : BaseModel() {
    /**
     * A null counts as neither value, so this is true only when isEnabled is true and isAccepted
     * is false.
     */
    val isAwaitingAcceptance: Boolean
        get() = isEnabled == true && isAccepted == false
}
