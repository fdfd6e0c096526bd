/*
 * Reads the server's reply to creating an issue. The no-argument constructor sets every field to
 * null, and Gson then fills the read-only fields by reflection, so any key absent from the JSON
 * stays null.
 */
package no.sylador.domain.data.remote.endpoint.issues.model.new_issue

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteNewIssueResponse : BaseRemoteModel() {
    @Expose
    @SerializedName("id")
    val id: String? = null

    @Expose
    @SerializedName("title")
    val title: String? = null

    @Expose
    @SerializedName("description")
    val description: String? = null

    @Expose
    @SerializedName("entryType")
    val entryType: String? = null

    @Expose
    @SerializedName("imageFileId")
    val imageFileId: String? = null

    @Expose
    @SerializedName("documentId")
    val documentId: String? = null
}
