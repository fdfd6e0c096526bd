/*
 * Holds one past version of an entry's message and its date, with every field mutable and
 * nullable.
 */
package no.sylador.domain.data.remote.endpoint.issues.model.entry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

import org.joda.time.DateTime

/**
 * current defaults to null, not false, so an absent flag stays distinct from a false one.
 */
data class RemoteIssueEntryHistoryVersion(
        @SerializedName("message") @Expose
        var message: String? = null,
        @SerializedName("date") @Expose
        var date: DateTime? = null,
        @SerializedName("current") @Expose
        var current: Boolean? = null
): BaseRemoteModel()
