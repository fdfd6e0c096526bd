/*
 * Enum of the checklist node statuses exchanged with the server, each mapped by Gson to its
 * camel-case wire string.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A status string that matches none of these constants is read by Gson's enum handling as null,
 * not as UNKNOWN.
 */
enum class RemoteChecklistStatus(
    private val value: String
) : Serializable {

    @SerializedName("incomplete") @Expose
    INCOMPLETE("incomplete"),

    @SerializedName("inProgress") @Expose
    IN_PROGRESS("inProgress"),

    @SerializedName("complete") @Expose
    COMPLETE("complete"),

    @SerializedName("verified") @Expose
    VERIFIED("verified"),

    @SerializedName("irrelevant") @Expose
    IRRELEVANT("irrelevant"),

    @SerializedName("unknown") @Expose
    UNKNOWN("unknown");

    /**
     * Returns the same string as the constant's SerializedName, for use where a status is needed
     * as text outside Gson.
     */
    fun getValue() = this.value
}
