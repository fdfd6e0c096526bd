/*
 * Gson model for a newly created form instance. It holds its form id and an edit-mode web URL,
 * which Gson reads from the JSON key webURLEditMode. Both fields are mutable and default to null.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteNewFormInstanceModel(
    @SerializedName("webURLEditMode") var webUrlEditMode: String? = null,
    @SerializedName("formId") var formId: String? = null,
) : BaseRemoteModel() {

    /**
     * Labels the URL with its JSON spelling webURLEditMode rather than the Kotlin name.
     */
    override fun toString(): String {
        return "RemoteNewFormInstanceModel(webURLEditMode=$webUrlEditMode, formId=$formId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteNewFormInstanceModel) return false

        if (webUrlEditMode != other.webUrlEditMode) return false
        if (formId != other.formId) return false

        return true
    }

    /**
     * Seeds with the URL's hash and folds in formId as 31 * result + hash, with null as 0.
     */
    override fun hashCode(): Int {
        var result = webUrlEditMode?.hashCode() ?: 0
        result = 31 * result + (formId?.hashCode() ?: 0)
        return result
    }

}
