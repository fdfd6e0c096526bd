/*
 * Gson model of chat permission flags, covering input, resolved info, change requests, resolving,
 * reopening, tasks, category editing, notifying and adding or removing members.
 */
package no.sylador.domain.data.remote.endpoint.issues.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Each flag is a nullable Boolean defaulting to null, unlike the false defaults in
 * RemoteGeofencingPermissionsBundle, so a check such as canResolveIssue == true treats both an
 * absent key and false as not allowed.
 */
data class RemoteIssueChatPermissionsBundle(
        @Expose @SerializedName("canViewInput") val canViewInput: Boolean? = null,
        @Expose @SerializedName("canViewIssueResolvedInfo") val canViewIssueResolvedInfo: Boolean? = null,
        @Expose @SerializedName("canAddChangeRequest") val canAddChangeRequest: Boolean? = null,
        @Expose @SerializedName("canResolveIssue") val canResolveIssue: Boolean? = null,
        @Expose @SerializedName("canReopenIssue") val canReopenIssue: Boolean? = null,
        @Expose @SerializedName("canAddTask") val canAddTask: Boolean? = null,
        @Expose @SerializedName("canEditIssueCategory") val canEditIssueCategory: Boolean? = null,
        @Expose @SerializedName("canNotifyMembers") val canNotifyMembers: Boolean? = null,
        @Expose @SerializedName("canAddMember") val canAddMember: Boolean? = null,
        @Expose @SerializedName("canRemoveMember") val canRemoveMember: Boolean? = null
) : BaseRemoteModel()
