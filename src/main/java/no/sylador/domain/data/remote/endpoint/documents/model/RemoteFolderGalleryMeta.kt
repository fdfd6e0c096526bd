/*
 * Carries the meta block of a folder gallery response: paging data, the folder's permission bundle
 * and folder details. Gson reads each from its own key and leaves it null when the key is absent.
 * equals, hashCode and toString cover only these three fields.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteBaseMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePagination

class RemoteFolderGalleryMeta : RemoteBaseMeta() {
    @Expose
    @SerializedName("pagination")
    var pagination: RemotePagination? = null

    @Expose
    @SerializedName("permissionsBundle")
    var permissionsBundle: RemoteDocumentNodePermissionsBundle? = null

    @Expose
    @SerializedName("folder")
    var folder: RemoteDocumentNodeFolderMeta? = null

    /**
     * Only the three fields declared here are compared, so anything held in RemoteBaseMeta plays
     * no part. Each nested object is compared through its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteFolderGalleryMeta) return false

        if (pagination != other.pagination) return false
        if (permissionsBundle != other.permissionsBundle) return false
        if (folder != other.folder) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pagination?.hashCode() ?: 0
        result = 31 * result + (permissionsBundle?.hashCode() ?: 0)
        result = 31 * result + (folder?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteFolderGalleryMeta(" +
                "pagination=$pagination, " +
                "permissionsBundle=$permissionsBundle, " +
                "folder=$folder)"
    }
}
