/*
 * Gson model of a guest, with first and last name declared non-null and company name optional.
 */
package no.sylador.domain.data.remote.endpoint.checkIns.model

import com.google.gson.annotations.SerializedName

data class RemoteProjectMembersCheckinsGuest(
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("companyName")
    val companyName: String?,
)
