/*
 * Reads the two association permission flags from JSON and converts them into the domain
 * CatendaProjectPermissionsBundle.
 */
package no.sylador.domain.data.remote.endpoint.catenda.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.repository.catenda.model.CatendaProjectPermissionsBundle

data class RemoteCatendaProjectPermissionsBundle(
        @Expose
        @SerializedName("canCreateAssociation")
        val canCreateAssociation: Boolean? = false,

        @Expose
        @SerializedName("canRemoveAssociation")
        val canRemoveAssociation: Boolean? = false
) : BaseRemoteModel() {

    fun toCatendaProjectPermissionsBundle(): CatendaProjectPermissionsBundle {
        // An explicit JSON null still overwrites the false default, so each nullable flag falls
        // back to false here.
        return CatendaProjectPermissionsBundle(
                canCreateAssociation = canCreateAssociation ?: false,
                canRemoveAssociation = canRemoveAssociation ?: false
        )
    }
}
