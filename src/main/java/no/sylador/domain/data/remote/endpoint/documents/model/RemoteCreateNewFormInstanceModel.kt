/*
 * Serializes a form template id and an instance name; the property formInstanceName is written
 * under the JSON key name.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteCreateNewFormInstanceModel(
    @SerializedName("name")
    private val formInstanceName: String?,

    @SerializedName("formTemplateId")
    private val formTemplateId: String?
) : BaseRemoteModel()
