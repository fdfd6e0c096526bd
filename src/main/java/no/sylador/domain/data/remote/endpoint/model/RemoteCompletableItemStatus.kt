/*
 * Lists the status values a completable item can carry, where each constant's @SerializedName
 * gives the exact camelCase string Gson reads and writes for it.
 */
package no.sylador.domain.data.remote.endpoint.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class RemoteCompletableItemStatus(private val value: String) : Serializable {

    /**
     * Gson matches these names exactly, so "inProgress" maps to IN_PROGRESS but "in_progress" does
     * not.
     */
    @Expose @SerializedName("incomplete") INCOMPLETE("incomplete"),

    @Expose @SerializedName("inProgress") IN_PROGRESS("inProgress"),

    @Expose @SerializedName("complete") COMPLETE("complete"),

    @Expose
    @SerializedName("irrelevant") IRRELEVANT("irrelevant"),

    @Expose @SerializedName("deviation") DEVIATION("deviation"),

    @Expose @SerializedName("ignored") IGNORED("ignored"),

    @Expose @SerializedName("unknown") UNKNOWN("unknown"),

}
