/*
 * Reads a project payload and converts it into the domain CatendaProject, replacing each missing
 * value with a default so that no value passed on is null. The nested associatedProject is parsed
 * but is not copied into the result.
 */
package no.sylador.domain.data.remote.endpoint.catenda.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.repository.catenda.model.CatendaProject
import no.sylador.domain.repository.catenda.model.CatendaProjectPermissionsBundle

data class RemoteCatendaProject(

    @Expose
    @SerializedName("id")
    var id: String? = null,

    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("mobileAppViewerUrl")
    var mobileAppViewerUrl: String? = null,

    @Expose
    @SerializedName("associatedProject")
    var associatedProject: RemoteCatendaProjectAssociation? = null,

    @Expose
    @SerializedName("permissionsBundle")
    var permissionsBundle: RemoteCatendaProjectPermissionsBundle? = null
) : BaseRemoteModel() {

    fun toCatendaProject(): CatendaProject {
        // When the permissions block is absent, a bundle built with its defaults is converted
        // instead, so both permissions come out false.
        val permissions: CatendaProjectPermissionsBundle = permissionsBundle?.toCatendaProjectPermissionsBundle()
                ?: RemoteCatendaProjectPermissionsBundle().toCatendaProjectPermissionsBundle()
        // A null id, name or viewer URL becomes an empty string, and mobileAppViewerUrl is passed
        // on as modelUrl.
        return CatendaProject(
                id = id ?: "",
                name = name ?: "",
                modelUrl = mobileAppViewerUrl ?: "",
                permissionsBundle = permissions
        )
    }
}
