/*
 * Gson model for one entry returned by getFavorites. Every property is nullable with a null
 * default, so Kotlin generates a no-arg constructor and any key missing from the JSON stays null.
 */
package no.sylador.domain.data.remote.endpoint.favorites

import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileImage
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * documentKey is filled from the JSON key "key", not from "documentKey".
 */
data class RemoteFavoriteModel(

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("parentId")
    var parentId: String? = null,

    @SerializedName("projectId")
    var projectId: String? = null,

    @SerializedName("thumbnail")
    var thumbnail: RemoteFileImage? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("key")
    var documentKey: String? = null

) : BaseRemoteModel()
