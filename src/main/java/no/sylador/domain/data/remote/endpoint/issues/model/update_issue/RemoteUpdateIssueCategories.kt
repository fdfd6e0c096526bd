/*
 * Body carrying a list of category strings under the key categories. The list itself cannot be
 * null, though it may be empty.
 */
package no.sylador.domain.data.remote.endpoint.issues.model.update_issue

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteUpdateIssueCategories(
    @Expose
    @SerializedName("categories")
    private val categories: List<String>,
): BaseRemoteModel()
