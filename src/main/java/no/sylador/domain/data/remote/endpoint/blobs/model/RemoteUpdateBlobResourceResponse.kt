/*
 * Carries the id, blob key, blob status, resource status, resource type and resource id that Gson
 * reads from the JSON keys named by each @SerializedName. Every property is nullable and defaults
 * to null, so a key missing from the payload leaves its property null, and nothing here converts
 * the data further.
 */
package no.sylador.domain.data.remote.endpoint.blobs.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteUpdateBlobResourceResponse(

    @Expose
    @SerializedName(value = "id")
    var id: String? = null,

    @Expose
    @SerializedName(value = "blobKey")
    var blobKey: String? = null,

    @Expose
    @SerializedName(value = "status")
    var status: RemoteBlobStatus? = null,

    @Expose
    @SerializedName(value = "resourceStatus")
    var resourceStatus: RemoteBlobResourceStatus? = null,

    @Expose
    @SerializedName(value = "resourceType")
    var resourceType: RemoteBlobResourceType? = null,

    @Expose
    @SerializedName(value = "resourceId")
    var resourceId: String? = null
) : BaseRemoteModel()
