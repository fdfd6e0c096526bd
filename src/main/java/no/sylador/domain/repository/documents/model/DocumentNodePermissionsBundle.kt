/*
 * Holds per-node permission flags as mutable nullable booleans, each defaulting to false, so an
 * unset flag reads as denied unless a caller sets it or writes null.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.repository.model.BaseModel

/**
 * Generated equality, hashCode and copy cover all thirteen flags.
 */
data class DocumentNodePermissionsBundle(
    var canRemove: Boolean? = false,
    var canRemoveAllVersions: Boolean? = false,
    var canMove: Boolean? = false,
    var canRename: Boolean? = false,
    var canUpload: Boolean? = false,
    var canView: Boolean? = false,
    var canChangeType: Boolean? = false,
    var canCreateForms: Boolean? = false,
    var canEditForms: Boolean? = false,
    var canCreateIssue: Boolean? = false,
    var canAddDocumentToAvailableOffline: Boolean? = false,
    var canRemoveDocumentFromAvailableOffline: Boolean? = false,
    var canManageMembers: Boolean? = false
) : BaseModel()
