/*
 * Maps the server's reply to a related-folder creation into a local model holding the created
 * folder's id.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteNewRelatedFolderCreated

fun RemoteNewRelatedFolderCreated.toLocal(): NewRelatedFolderCreated =
    NewRelatedFolderCreated(
        id = this.createdFolderId,
    )
