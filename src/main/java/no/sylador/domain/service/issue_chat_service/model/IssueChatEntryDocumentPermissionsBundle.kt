/*
 * Holds the permission flags for one document in an issue chat entry. Every flag defaults to
 * false, so any right not passed in is denied.
 */
package no.sylador.domain.service.issue_chat_service.model

import no.sylador.domain.repository.model.BaseModel

data class IssueChatEntryDocumentPermissionsBundle(
    val canRemove: Boolean = false,
    val canRemoveAllVersions: Boolean = false,
    val canView: Boolean = false,
    val canMove: Boolean = false,
    val canRename: Boolean = false,
    val canUpload: Boolean = false,
    val canCreateFolders: Boolean = false,
    val canAddIssue: Boolean = false
) : BaseModel()
