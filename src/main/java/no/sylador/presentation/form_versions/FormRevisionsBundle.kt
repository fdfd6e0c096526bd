/*
 * Carries the project and form whose history is loaded, plus the revision and event type to mark
 * as selected.
 */
package no.sylador.presentation.form_versions

import no.sylador.core.mvp.bundle.MvpBundle
import no.sylador.domain.repository.documents.model.FormInstanceEventType

data class FormRevisionsBundle(
    val projectId: String,
    val formId: String,
    val revisionId: Int?,
    val eventType: FormInstanceEventType?
) : MvpBundle()
