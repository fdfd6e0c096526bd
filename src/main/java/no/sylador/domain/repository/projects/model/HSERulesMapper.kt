/*
 * Copies the four HSE rule fields from the server model into HSERules one to one, with no defaults
 * for missing values.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.data.remote.endpoint.projects.RemoteHSERules

object HSERulesMapper {
    fun toHSERules(remote: RemoteHSERules): HSERules {
        return HSERules(
                isEnabled = remote.isEnabled,
                organizationHSEFolderId = remote.organizationHSEFolderId,
                isAccepted = remote.isAccepted,
                note = remote.note
        )
    }
}
