package no.sylador.service.notification.payload.resource

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.repository.tasks.model.TaskStatus

/**
 * All parameters have defaults, so Kotlin emits a no-arg constructor and a payload without
 * "status" keeps UNKNOWN rather than null.
 */
data class TaskNotificationResourceModel(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("description") var description: String? = null,
    @Expose @SerializedName("assignedBy") var assignedById: String? = null,
    @Expose @SerializedName("createdBy") var createdById: String? = null,
    @Expose @SerializedName("status") var status: TaskStatus? = TaskStatus.UNKNOWN,
    @Expose @SerializedName("assigneeId") var assigneeId: String? = null
) : BaseNotificationResource()
