/*
 * Deserializes a checklist node from JSON into five nullable string fields and converts it to the
 * domain AnnotationChecklist. The fields are private, so that conversion is the only way to read
 * them.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.repository.documents.model.AnnotationChecklist

data class RemoteAnnotationChecklist(
    @Expose
    @SerializedName("id")
    private var id: String? = null,

    @Expose
    @SerializedName("parentId")
    private var parentId: String? = null,

    @Expose
    @SerializedName("projectId")
    private var projectId: String? = null,

    @Expose
    @SerializedName("name")
    private var name: String? = null,

    @Expose
    @SerializedName("positionName")
    private var positionName: String? = null
) : BaseRemoteModel() {
    /**
     * Passes the fields by position, so their order must match AnnotationChecklist's constructor;
     * null values are forwarded unchanged.
     */
    fun toAnnotationChecklist(): AnnotationChecklist {
        return AnnotationChecklist(
            id,
            parentId,
            projectId,
            name,
            positionName
        )
    }
}
