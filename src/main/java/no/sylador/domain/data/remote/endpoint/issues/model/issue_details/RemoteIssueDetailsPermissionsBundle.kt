/*
 * Carries the per-issue permission flags sent with the issue details, each bound by Gson to the
 * JSON key of the same name. A flag the server leaves out stays null rather than false, so callers
 * must choose a default when reading it.
 */
package no.sylador.domain.data.remote.endpoint.issues.model.issue_details

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteIssueDetailsPermissionsBundle (
    @Expose @SerializedName("canViewChangeRequestsDetails") var canViewChangeRequestsDetails: Boolean? = null,
    @Expose @SerializedName("canViewChangeRequestsTotalCost") var canViewChangeRequestsTotalCost: Boolean? = null,
    @Expose @SerializedName("canEditIssueVisibility") var canEditIssueVisibility: Boolean? = null,
    @Expose @SerializedName("canEditIssueTitle") var canEditIssueTitle: Boolean? = null,
    @Expose @SerializedName("canViewMembers") var canViewMembers: Boolean? = null,
    @Expose @SerializedName("canUnlinkFromChecklistItem") var canUnlinkFromChecklistItem: Boolean? = null
): BaseRemoteModel()
