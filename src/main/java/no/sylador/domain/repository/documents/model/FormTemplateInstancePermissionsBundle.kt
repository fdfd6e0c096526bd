/*
 * Edit and remove flags for a form template instance; only canEdit can be read, because canRemove
 * is private.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class FormTemplateInstancePermissionsBundle(
        val canEdit: Boolean?,
        private val canRemove: Boolean?
) : BaseRemoteModel()
