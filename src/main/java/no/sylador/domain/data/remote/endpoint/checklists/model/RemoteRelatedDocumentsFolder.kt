/*
 * Describes a related-documents folder as Gson reads it from a remote checklist response; every
 * field is a nullable var, so a key missing from the JSON leaves that field null.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteRelatedDocumentPermissionsBundle
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.repository.documents.model.ParentDocumentNode

/**
 * parent and permissionsBundle are read as nested JSON objects into their own types rather than as
 * ids.
 */
data class RemoteRelatedDocumentsFolder(

    @Expose
    @SerializedName("id")
    var id: String?,

    @Expose
    @SerializedName("type")
    var type: String?,

    @Expose
    @SerializedName("title")
    var title: String?,

    @Expose
    @SerializedName("parent")
    var parent: ParentDocumentNode?,

    @Expose
    @SerializedName("permissionsBundle")
    var permissionsBundle: RemoteRelatedDocumentPermissionsBundle?

) : BaseRemoteModel()
