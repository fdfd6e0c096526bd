/*
 * Holds a project's integration settings as received from the server.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteProjectIntegrations : BaseRemoteModel() {
  @SerializedName("catenda")
  @Expose
  private var catendaIntegration: RemoteProjectCatendaIntegration? = null

  /**
   * Read-only view of the private field that Gson fills from the catenda key; it is null when that
   * key is absent.
   */
  val catenda get() = catendaIntegration
}
