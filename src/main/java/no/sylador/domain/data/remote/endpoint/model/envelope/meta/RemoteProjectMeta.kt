/*
 * Gson fills the roles list from the "roles" key of project metadata, and it stays null when the
 * key is missing.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.RemoteRole

data class RemoteProjectMeta(
    @SerializedName("roles") @Expose var roles: List<RemoteRole>? = null
)
