/*
 * Permission flags for a related document, each defaulting to null so a caller can set only the
 * flags it knows.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.repository.model.BaseModel

data class RelatedDocumentPermissionsBundle(
        private val canRemove: Boolean? = null,
        private val canRemoveAllVersions: Boolean? = null,
        val canView: Boolean? = null,
        private val canMove: Boolean? = null,
        private val canRename: Boolean? = null,
        private val canUpload: Boolean? = null,
        private val canCreateFolders: Boolean? = null,
        private val canCreatePrivateFolders: Boolean? = null,
        private val canCreateOrganizationFolders: Boolean? = null,
        private val canAddIssue: Boolean? = null,
        private val canChangeType: Boolean? = null
) : BaseModel()
