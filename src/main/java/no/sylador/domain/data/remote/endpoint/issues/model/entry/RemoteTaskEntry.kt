/*
 * Describes the task held under an entry's "task" key: its description, optional comment, due
 * date, status, assignee and whether it was reopened.
 */
package no.sylador.domain.data.remote.endpoint.issues.model.entry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUser
import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteTaskStatus

import org.joda.time.DateTime

/**
 * Every field defaults to null, including isReopened, unlike the false defaults on RemoteEntry's
 * flags. A key absent from the JSON therefore reads as unknown rather than as no.
 */
data class RemoteTaskEntry(
        @SerializedName("id") @Expose
        val id: String? = null,
        @SerializedName("description") @Expose
        val description: String? = null,
        @SerializedName("comment") @Expose
        val comment: String? = null,
        @SerializedName("dueDate") @Expose
        val dueDate: DateTime? = null,
        @SerializedName("status") @Expose
        val status: RemoteTaskStatus? = null,
        @SerializedName("assignee") @Expose
        val assignee: RemoteSimpleUser? = null,
        @SerializedName("isReopened") @Expose
        val isReopened: Boolean? = null
) : BaseRemoteModel()
