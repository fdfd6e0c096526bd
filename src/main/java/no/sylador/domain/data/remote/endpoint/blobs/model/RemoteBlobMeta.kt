/*
 * Empty common base that lets one create request carry any blob metadata type.
 */
package no.sylador.domain.data.remote.endpoint.blobs.model

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

open class RemoteBlobMeta : BaseRemoteModel()
