/*
 * Holds three nullable permission flags for one entry: remove, edit and view its history log.
 */
package no.sylador.domain.repository.issues.model.entry

import no.sylador.domain.repository.model.BaseModel

data class EntryPermissionsBundle(
        val canRemove: Boolean?,
        val canEdit: Boolean?,
        val canViewHistoryLog: Boolean?
) : BaseModel()
