/*
 * Permission flags for changing members' check-ins: editing the start date, editing the end date
 * and adding a guest. Because every flag defaults to false, Kotlin emits a no-arg constructor, so
 * a key absent from the JSON stays false.
 */
package no.sylador.domain.data.remote.endpoint.checkIns.model

import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteProjectMembersCheckinsMetaPermissionBundle(
    @SerializedName("canModifyStartDate")
    val canModifyStartDate: Boolean = false,

    @SerializedName("canModifyEndDate")
    val canModifyEndDate: Boolean = false,

    @SerializedName("canAddGuest")
    val canAddGuest: Boolean = false
) : BaseRemoteModel()
