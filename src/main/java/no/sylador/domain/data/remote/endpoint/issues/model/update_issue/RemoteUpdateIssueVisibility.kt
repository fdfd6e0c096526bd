/*
 * Body with one isPrivate flag. Because the flag is non-null, it is always written as true or
 * false.
 */
package no.sylador.domain.data.remote.endpoint.issues.model.update_issue

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteUpdateIssueVisibility(
    @Expose
    @SerializedName("isPrivate")
    private val isPrivate: Boolean,
): BaseRemoteModel()
