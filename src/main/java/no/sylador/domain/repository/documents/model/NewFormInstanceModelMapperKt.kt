/*
 * Maps the remote response for a new form instance to the domain model, renaming webUrlEditMode to
 * webURLEditMode.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteNewFormInstanceModel

internal fun RemoteNewFormInstanceModel.toNewFormInstanceModel(): NewFormInstanceModel {
    return NewFormInstanceModel(
        webURLEditMode = webUrlEditMode,
        formId = formId,
    )
}
