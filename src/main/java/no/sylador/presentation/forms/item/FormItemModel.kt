/*
 * Holds the data behind one template row; FormTemplateItem binds templateName, origin,
 * numberOfInstances and canCreateForms and identifies rows by formTemplateKey.
 */
package no.sylador.presentation.forms.item

import no.sylador.domain.repository.documents.model.FormTemplateOrigin
import no.sylador.domain.repository.documents.model.FormTemplateStatus

data class FormItemModel(
        val formTemplateKey: String,
        val formTemplateId: String,
        val templateName: String,
        val numberOfInstances: Int,
        val origin: FormTemplateOrigin,
        val status: FormTemplateStatus,
        val canCreateForms: Boolean
)
