/*
 * Converts the domain upload status to its remote form and wraps it in the remote request.
 */
package no.sylador.domain.repository.files.model

import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileUploadStatusRequest

internal fun FileUploadStatusRequest.toRemoteFileUploadStatusRequest() = RemoteFileUploadStatusRequest(status.toRemoteUploadStatus())
