/*
 * Holds the id and name of an associated project as Gson reads them, and each stays null when its
 * key is missing.
 */
package no.sylador.domain.data.remote.endpoint.catenda.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteCatendaProjectAssociation(
    @Expose
    @SerializedName(value = "id")
    var id: String? = null,

    @Expose
    @SerializedName(value = "name")
    var name: String? = null

) : BaseRemoteModel()
