package no.sylador.service.notification.payload.resource

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TaskNotificationResource : BaseNotificationResource() {
    @Expose
    @SerializedName("taskDetails")
    var taskDetails: TaskNotificationResourceModel? = null
        private set

    /**
     * Equality and hash use only taskDetails, so two instances with null details are equal and
     * both hash to 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is TaskNotificationResource && taskDetails == other.taskDetails
    }

    override fun hashCode(): Int = taskDetails?.hashCode() ?: 0

    override fun toString(): String = "TaskNotificationResource(taskDetails=$taskDetails)"
}
