/*
 * Gson maps the JSON strings "organization" and "system" to these two constants through
 * @SerializedName, and each constant also stores that same string.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class RemoteFormTemplateOrigin(private val value: String) {

    @Expose @SerializedName("organization") ORGANIZATION("organization"),
    @Expose @SerializedName("system") SYSTEM("system");

}
