/*
 * Holds one remote image reference that Gson reads from JSON: its address, processing status, file
 * extension, key and size. It compares and hashes by content. Every property is nullable, and
 * status and extension start as UNKNOWN rather than null when built in code without those
 * arguments.
 */
package no.sylador.domain.data.remote.endpoint.files.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteImage(
    @Expose @SerializedName("url") val url: String? = null,
    @Expose @SerializedName("status") val status: RemoteFileStatus? = RemoteFileStatus.UNKNOWN,
    @Expose @SerializedName("extension") val extension: RemoteFileExtension? = RemoteFileExtension.UNKNOWN,
    @Expose @SerializedName("key") val key: String? = null,
    @Expose @SerializedName("size") val size: RemoteFileSize? = null
) : BaseRemoteModel() {

    /**
     * Two images are equal only when all five properties match, with null matching null, and size
     * is compared through RemoteFileSize's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteImage) return false

        if (url != other.url) return false
        if (status != other.status) return false
        if (extension != other.extension) return false
        if (key != other.key) return false
        if (size != other.size) return false

        return true
    }

    /**
     * The hash uses the same five properties in the same order as equals, counting a null as 0, so
     * equal images always hash alike.
     */
    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (extension?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (size?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteImage(url=$url, status=$status, extension=$extension, key=$key, size=$size)"
    }
}
