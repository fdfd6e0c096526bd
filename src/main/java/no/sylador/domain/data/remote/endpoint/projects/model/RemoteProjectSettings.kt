/*
 * Holds project-level feature switches from the server. Each is a nullable Boolean, so null means
 * the key was absent rather than false.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteProjectSettings(
  @SerializedName("masterBuilderCanAcceptChangeRequests")
  val canMasterBuilderAcceptChangeRequest: Boolean? = null,
  @SerializedName("showVATInfoForChangeRequests")
  val showVATInfoForChangeRequests: Boolean? = null,
  @SerializedName("geofencingModuleEnabled")
  val geofencingModuleEnabled: Boolean? = null,
) : BaseRemoteModel()
