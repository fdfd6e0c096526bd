/*
 * Carries the task-list permission flag canAddTask as read by Gson; null means the response left
 * the flag out.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteTasksPermissionsBundle(
    @SerializedName("canAddTask") @Expose var canAddTask: Boolean? = null
) : BaseRemoteModel()
