/*
 * Issue statuses for Gson: open, resolved and reopened map by SerializedName, and an unrecognized
 * string parses as null, not UNKNOWN.
 */
package no.sylador.domain.data.remote.endpoint.issues.model

import com.google.gson.annotations.SerializedName

enum class RemoteIssueStatus(private val value: String) {
    @SerializedName("open") OPEN("open"),
    @SerializedName("resolved") RESOLVED("resolved"),
    @SerializedName("reopened") REOPENED("reopened"),
    UNKNOWN("unknown")
}
