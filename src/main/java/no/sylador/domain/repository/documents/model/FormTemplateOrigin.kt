/*
 * Says where a form template comes from; each origin carries a string resource id for its label.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.R

enum class FormTemplateOrigin(val stringRes: Int) {
    ORGANIZATION(R.string.form_template_origin_organization),
    SYSTEM(R.string.form_template_origin_system),
    UNKNOWN(R.string.form_template_origin_unknown)
}
