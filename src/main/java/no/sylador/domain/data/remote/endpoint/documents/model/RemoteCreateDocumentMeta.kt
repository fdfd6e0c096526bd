/*
 * Adds an optional webURL string, read from the JSON key webURL, to the base envelope metadata.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteBaseMeta

data class RemoteCreateDocumentMeta(
    @Expose
    @SerializedName("webURL")
    val webURL: String? = null
) : RemoteBaseMeta()
