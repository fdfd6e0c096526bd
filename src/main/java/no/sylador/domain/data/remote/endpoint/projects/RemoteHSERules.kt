/*
 * Gson model of a project's HSE rule settings: enabled and accepted flags, an organization folder
 * id and a note, all nullable. It defines its own equality, hashing and text form.
 */
package no.sylador.domain.data.remote.endpoint.projects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteHSERules(
  @SerializedName("enabled")
  @Expose
  val isEnabled: Boolean? = null,
  @SerializedName("organizationHSEFolderId")
  @Expose
  val organizationHSEFolderId: String? = null,
  @SerializedName("accepted")
  @Expose
  val isAccepted: Boolean? = null,
  @SerializedName("note")
  @Expose
  val note: String? = null
) : BaseRemoteModel() {

  /**
   * Two rules are equal when all four properties match under ==, which counts two nulls as equal.
   * This agrees with hashCode, which hashes the same four.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RemoteHSERules) return false

    return isEnabled == other.isEnabled &&
        organizationHSEFolderId == other.organizationHSEFolderId &&
        isAccepted == other.isAccepted &&
        note == other.note
  }

  override fun hashCode(): Int {
    // Kotlin's nullable hashCode gives 0 for null, so rules with every property null hash to 0.
    // With only isEnabled true, the result runs 1231, 38161, 1182991, 36672721.
    var result = isEnabled.hashCode()
    result = 31 * result + (organizationHSEFolderId.hashCode())
    result = 31 * result + (isAccepted.hashCode())
    result = 31 * result + (note.hashCode())
    return result
  }

  /**
   * Prints Kotlin property names such as isEnabled and isAccepted, not the JSON keys enabled and
   * accepted.
   */
  override fun toString(): String {
    return "RemoteHSERules(" +
        "isEnabled=$isEnabled, " +
        "organizationHSEFolderId=$organizationHSEFolderId, " +
        "isAccepted=$isAccepted, " +
        "note=$note)"
  }
}
