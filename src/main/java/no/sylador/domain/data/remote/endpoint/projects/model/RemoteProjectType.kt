/*
 * Lists the project kinds that the server sends as lowercase strings.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class RemoteProjectType(private val value: String) {
  @SerializedName("construction") @Expose CONSTRUCTION("construction"),
  @SerializedName("operation") @Expose OPERATION("operation"),
  @SerializedName("docking") @Expose DOCKING("docking"),
  @SerializedName("demo") @Expose DEMO("demo"),
  /**
   * UNKNOWN has no serialized name, so Gson matches it only by its literal name; other
   * unrecognised strings decode to null.
   */
  UNKNOWN("unknown"),
}
