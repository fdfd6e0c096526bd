/*
 * Holds the payload of a task resource whose type is form.
 */
package no.sylador.domain.data.remote.endpoint.tasks.model

import com.google.gson.annotations.SerializedName

/**
 * recentRevision is a number, while recentRevisionId and formTemplateId are string identifiers;
 * every parameter defaults to null, so absent keys stay null.
 */
class RemoteFormData(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("recentRevision") var recentRevision: Int? = null,
    @SerializedName("formTemplateId") var formTemplateId: String? = null,
    @SerializedName("recentRevisionId") var recentRevisionId: String? = null,
    @SerializedName("formTemplateKey") var formTemplateKey: String? = null,
    @SerializedName("webURLEditMode") var webURLEditMode: String? = null
) : RemoteResourceData()
