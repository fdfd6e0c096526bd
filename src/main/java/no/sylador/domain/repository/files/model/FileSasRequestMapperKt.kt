/*
 * Builds the remote SAS request from the domain one, copying the ids unchanged; the extension and
 * category are converted, and a null or unmatched value becomes UNKNOWN.
 */
package no.sylador.domain.repository.files.model

import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileSasRequest

fun FileSasRequest.toRemoteFileSasRequest() = RemoteFileSasRequest(
    projectId = projectId,
    extension = extension.toRemoteFileExtension(),
    category = category.toRemoteFileSasCategory(),
    milestoneInProjectId = milestoneInProjectId,
    checklistItemInProjectId = checklistItemInProjectId,
    resourceId = resourceId,
)
