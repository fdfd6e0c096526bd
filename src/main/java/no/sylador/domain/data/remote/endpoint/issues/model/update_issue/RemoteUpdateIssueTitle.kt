/*
 * Body carrying an issue title under the key title. The type forbids a null title.
 */
package no.sylador.domain.data.remote.endpoint.issues.model.update_issue

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteUpdateIssueTitle(
    @Expose
    @SerializedName("title")
    private val title: String,
): BaseRemoteModel()
