/*
 * Gson model of one project member: identity, name, contact, company, occupation and role data,
 * plus disabled and isInIssue flags and a nested RemoteMemberForResourcePermissionsBundle holding
 * canAssign.
 */
package no.sylador.domain.data.remote.endpoint.project_members.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.data.remote.endpoint.model.RemoteRole

/**
 * Every property is nullable with a null default, so any key missing from the JSON leaves that
 * property null. Readers must handle null, and val keeps Kotlin callers from reassigning the
 * parsed values.
 */
class RemoteProjectMember(
  @SerializedName("id")
  @Expose
  val id: String? = null,
  @SerializedName("username")
  @Expose
  val username: String? = null,
  @SerializedName("firstName")
  @Expose
  val firstName: String? = null,
  @SerializedName("lastName")
  @Expose
  val lastName: String? = null,
  @SerializedName("roles")
  @Expose
  val roles: List<RemoteRole>? = null,
  @SerializedName("disabled")
  @Expose
  val disabled: Boolean? = null,
  @SerializedName("phone")
  @Expose
  val phone: String? = null,
  @SerializedName("companyName")
  @Expose
  val companyName: String? = null,
  @SerializedName("occupation")
  @Expose
  val occupation: String? = null,
  @SerializedName("isInIssue")
  @Expose
  val isInIssue: Boolean? = null,
  @SerializedName("permissionsBundle")
  @Expose
  val permissionsBundle: RemoteMemberForResourcePermissionsBundle? = null
) :
  BaseRemoteModel()
