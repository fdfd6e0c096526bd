/*
 * Copies a remote updated form instance into its domain model field by field, with no defaults or
 * conversions.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteUpdatedFormInstanceModel

fun RemoteUpdatedFormInstanceModel.toUpdatedFormInstanceModel() = UpdatedFormInstanceModel(
    id = id,
    name = name,
    recentRevision = recentRevision,
    formTemplateId = formTemplateId,
    recentRevisionId = recentRevisionId
)
