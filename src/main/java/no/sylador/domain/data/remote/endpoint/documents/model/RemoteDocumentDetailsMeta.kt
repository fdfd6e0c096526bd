/*
 * Holds two extra metadata values of a document details response. Gson parses them into fields
 * that Kotlin callers can read but not reassign.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteBaseMeta

/**
 * equals, hashCode and toString use only webUrl and isOfflineEnabled. Nothing held by
 * RemoteBaseMeta is consulted.
 */
class RemoteDocumentDetailsMeta : RemoteBaseMeta() {
    @field:Expose
    @field:SerializedName("webURL")
    var webUrl: String? = null
        private set

    @field:Expose
    @field:SerializedName("isOfflineEnabled")
    var isOfflineEnabled: Boolean? = null
        private set

    override fun toString(): String {
        return "RemoteDocumentDetailsMeta(webURL=$webUrl, isOfflineEnabled=$isOfflineEnabled)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteDocumentDetailsMeta) return false

        if (webUrl != other.webUrl) return false
        if (isOfflineEnabled != other.isOfflineEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: webUrl null and isOfflineEnabled true give 0*31 + 1231 = 1231, because Boolean
        // true hashes to 1231.
        var result = webUrl?.hashCode() ?: 0
        result = 31 * result + (isOfflineEnabled?.hashCode() ?: 0)
        return result
    }

}
