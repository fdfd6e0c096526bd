/*
 * Carries brief company info for a project node: the name and the logo and website URLs as raw
 * strings, each null when omitted.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteSimpleCompany(
  @Expose @SerializedName("name") var name: String? = null,
  @Expose @SerializedName("logoUrl") var logoUrl: String? = null,
  @Expose @SerializedName("websiteUrl") var websiteUrl: String? = null,
) : BaseRemoteModel()
