/*
 * Gathers an issue's entries together with what comes with them: the linked change request, the
 * users in the issue, permissions, categories, task and change request counts, and the private and
 * favourite flags. Gson builds it through the no-argument constructor and sets the mutable
 * properties, so any key absent from the JSON leaves its property null.
 */
package no.sylador.domain.data.remote.endpoint.issues.model.entry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.change_requests.model.RemoteChangeRequest
import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssueCategory
import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssueChatPermissionsBundle
import no.sylador.domain.data.remote.endpoint.issues.model.RemoteUserInIssue
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * This is a plain class rather than a data class, so equality is by identity.
 */
class RemoteIssueWithEntries : BaseRemoteModel() {

    @SerializedName("changeRequest") @Expose
    var changeRequest: RemoteChangeRequest? = null
    @SerializedName("entries") @Expose
    var entries: List<RemoteEntry>? = null
    @SerializedName("usersInIssue") @Expose
    var usersInIssue: List<RemoteUserInIssue>? = null
    @SerializedName("permissionsBundle") @Expose
    var permissionsBundle: RemoteIssueChatPermissionsBundle? = null
    /**
     * A missing count stays null rather than zero, so check it before arithmetic such as
     * totalTasksCount minus openTasksCount.
     */
    @SerializedName("totalTasksCount") @Expose
    var totalTasksCount: Int? = null
    @SerializedName("openTasksCount") @Expose
    var openTasksCount: Int? = null
    @SerializedName("totalChangeRequestsCount") @Expose
    var totalChangeRequestsCount: Int? = null
    @SerializedName("categories") @Expose
    var categories: List<RemoteIssueCategory>? = null
    @SerializedName("isPrivate") @Expose
    var isPrivate: Boolean? = null
    @SerializedName("isFavorite") @Expose
    var isFavorite: Boolean? = null

}
