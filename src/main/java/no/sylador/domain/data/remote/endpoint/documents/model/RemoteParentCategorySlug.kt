/*
 * Gson turns the slug strings "lca" and "unknown" into these two constants through
 * @SerializedName.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.SerializedName

enum class RemoteParentCategorySlug(private val value: String) {
    @SerializedName("lca") LCA("lca"),
    @SerializedName("unknown") UNKNOWN("unknown");

}
