/*
 * Carries the permission flags for one entry, read from that entry's "permissionsBundle" key.
 */
package no.sylador.domain.data.remote.endpoint.issues.model.entry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Each flag falls back to false only when its key is absent; an explicit JSON null leaves it null.
 */
data class RemoteEntryPermissionsBundle(
    @SerializedName("canRemove") @Expose
    val canRemove: Boolean? = false,
    @SerializedName("canEdit") @Expose
    val canEdit: Boolean? = false,
    @SerializedName("canViewHistoryLog") @Expose
    val canViewHistoryLog: Boolean? = false
): BaseRemoteModel()
