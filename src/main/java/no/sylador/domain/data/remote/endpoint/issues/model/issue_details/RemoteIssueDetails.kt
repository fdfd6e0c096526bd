/*
 * Holds the issue details returned by the server as a Gson-mapped data class. Each constructor
 * property is bound to the JSON key named in its SerializedName. Nested users, categories, the
 * checklist node and the permissions bundle are parsed into their own remote models. Because every
 * parameter has a default, Kotlin emits a no-argument constructor, so any key absent from the
 * response leaves its property null.
 */
package no.sylador.domain.data.remote.endpoint.issues.model.issue_details

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistNode
import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssueCategory
import no.sylador.domain.data.remote.endpoint.issues.model.RemoteUserInIssue
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUser

import org.joda.time.DateTime

data class RemoteIssueDetails(
    @Expose @SerializedName("id") var issueId: String? = null,
    @Expose @SerializedName("title") var title: String? = null,
    @Expose @SerializedName("description") var description: String? = null,
    @Expose @SerializedName("isPrivate") var isPrivate: Boolean? = null,
    @Expose @SerializedName("isFavorite") var isFavorite: Boolean? = null,
    @Expose @SerializedName("categories") var categories: List<RemoteIssueCategory>? = null,
    @Expose @SerializedName("usersInIssue") var usersInIssue: List<RemoteUserInIssue>? = null,
    @Expose @SerializedName("totalChangeRequestsCount") var totalChangeRequestsCount: Int? = null,
    @Expose @SerializedName("acceptedChangeRequestCount") var acceptedChangeRequestCount: Int? = null,
    @Expose @SerializedName("totalChangeRequestsCost") var totalChangeRequestsCost: Double? = null,
    @Expose @SerializedName("changeRequestCostCurrency") var changeRequestCostCurrency: String? = null,
    @Expose @SerializedName("totalTasksCount") var totalTasksCount: Int? = null,
    @Expose @SerializedName("openTasksCount") var openTasksCount: Int? = null,
    @Expose @SerializedName("completeTasksCount") var completeTasksCount: Int? = null,
    @Expose @SerializedName("rejectedTasksCount") var rejectedTasksCount: Int? = null,
    @Expose @SerializedName("createdAt") var createdAt: DateTime? = null,
    @Expose @SerializedName("createdBy") var createdBy: RemoteSimpleUser? = null,
    @Expose @SerializedName("resolvedAt") var resolvedAt: DateTime? = null,
    @Expose @SerializedName("resolvedBy") var resolvedBy: RemoteSimpleUser? = null,
    @Expose @SerializedName("reopenedAt") var reopenedAt: DateTime? = null,
    @Expose @SerializedName("reopenedBy") var reopenedBy: RemoteSimpleUser? = null,
    @Expose @SerializedName("assignedChecklistItem") var assignedChecklistItem: RemoteChecklistNode? = null,
    @Expose @SerializedName("permissionsBundle") var permissionsBundle: RemoteIssueDetailsPermissionsBundle? = null
): BaseRemoteModel()
