/*
 * Nullable flags for what may be done with a submittal, each null when not supplied. The class
 * extends BaseRemoteModel.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class SubmittalPermissionsBundle(
    val canAccept: Boolean? = null,
    val canReject: Boolean? = null,
    val canChangeApprover: Boolean? = null,
    val canChangeDueDate: Boolean? = null,
    val canChangeTitle: Boolean? = null,
    val canArchive: Boolean? = null,
    val canView: Boolean? = null,
) : BaseRemoteModel()
