/*
 * Gson target for task-list metadata: counters, pagination and permissions.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Property tasksCounters reads the JSON key taskCounters, and each field stays null when its key
 * is missing.
 */
data class RemoteTasksMeta(
    @SerializedName("taskCounters") @Expose var tasksCounters: RemoteTasksCounters? = null,
    @SerializedName("pagination") @Expose var pagination: RemotePagination? = null,
    @SerializedName("permissionsBundle") @Expose var permissionsBundle: RemoteTasksPermissionsBundle? = null
) : RemoteBaseMeta()
