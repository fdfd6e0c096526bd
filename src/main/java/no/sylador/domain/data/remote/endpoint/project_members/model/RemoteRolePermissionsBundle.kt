/*
 * Data class holding two nullable permission flags that Gson parses. Being a data class, it
 * compares and hashes by both flags.
 */
package no.sylador.domain.data.remote.endpoint.project_members.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteRolePermissionsBundle(
  @SerializedName("canInviteMembers")
  @Expose
  val canInviteMembers: Boolean? = null,
  @SerializedName("canViewInvitations")
  @Expose
  val canViewInvitations: Boolean? = null
) : BaseRemoteModel()
