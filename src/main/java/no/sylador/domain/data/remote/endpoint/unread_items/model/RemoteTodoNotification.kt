package no.sylador.domain.data.remote.endpoint.unread_items.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUser

/**
 * One to-do of GET /users/notifications/todos.
 */
data class RemoteTodoNotification(
    @Expose @SerializedName("resourceId") var resourceId: String? = null,
    @Expose @SerializedName("resourceKey") var resourceKey: String? = null,
    @Expose @SerializedName("resourceType") var resourceType: RemoteNotificationResourceType? = null,
    @Expose @SerializedName("parentResourceId") var parentResourceId: String? = null,
    @Expose @SerializedName("resourceName") var resourceName: String? = null,
    @Expose @SerializedName("projectName") var projectName: String? = null,
    @Expose @SerializedName("projectId") var projectId: String? = null,
    @Expose @SerializedName("uniqueId") var uniqueId: String? = null,
    @Expose @SerializedName("isOverdue") var isOverdue: Boolean? = null,
    @Expose @SerializedName("responsibleUser") var responsibleUser: RemoteSimpleUser? = null
) : BaseRemoteModel()
