/*
 * Gson maps the JSON strings "unpublished" and "published" to these constants through
 * @SerializedName, and each constant also keeps that same string.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class RemoteFormTemplateStatus(private val value: String) {
    @Expose @SerializedName("unpublished") UNPUBLISHED("unpublished"),
    @Expose @SerializedName("published") PUBLISHED("published");

}
