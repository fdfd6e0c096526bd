/*
 * Carries the object under the "catendaPagination" JSON key as a RemoteBaseMeta subtype, and
 * pagination stays null when that key is absent.
 */
package no.sylador.domain.data.remote.endpoint.catenda.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteBaseMeta

data class RemoteCatendaPaginationMeta(

    @Expose
    @SerializedName(value = "catendaPagination")
    var pagination: RemoteCatendaPagination? = null
) : RemoteBaseMeta()
