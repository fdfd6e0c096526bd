/*
 * Gson target pairing time-track list pagination with its permission bundle.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import com.google.gson.annotations.SerializedName

/**
 * Property permissionBundle reads the JSON key permissionsBundle.
 */
data class TimeTracksRemotePaginationMeta(
    @SerializedName("pagination") var pagination: RemotePagination? = null,
    @SerializedName("permissionsBundle") var permissionBundle: RemoteTimeTracksListPermissionBundle? = null
) : RemoteBaseMeta()
