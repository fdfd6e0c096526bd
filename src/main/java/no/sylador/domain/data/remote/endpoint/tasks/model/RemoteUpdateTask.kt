/*
 * Request body for changing a task's description, comment, assignee and due date.
 */
package no.sylador.domain.data.remote.endpoint.tasks.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.util.serialization.GsonForceNull

import org.joda.time.DateTime

/**
 * The title property is sent under the key description; comment and dueDate are wrapped in
 * GsonForceNull, while title and assigneeId are plain nullables.
 */
data class RemoteUpdateTask(
    @SerializedName("description") @Expose private var title: String?,
    @SerializedName("comment") @Expose private var comment: GsonForceNull<String>,
    @SerializedName("assigneeId") @Expose private var assigneeId: String?,
    @SerializedName("dueDate") @Expose private var dueDate: GsonForceNull<DateTime>
) : BaseRemoteModel()
