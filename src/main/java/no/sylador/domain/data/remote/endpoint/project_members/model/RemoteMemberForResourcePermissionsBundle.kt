/*
 * Gson model that carries one nullable canAssign flag for a member. It is parsed from remote JSON
 * on top of BaseRemoteModel.
 */
package no.sylador.domain.data.remote.endpoint.project_members.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteMemberForResourcePermissionsBundle(
  @SerializedName("canAssign")
  @Expose
  var canAssign: Boolean? = null
) : BaseRemoteModel()
