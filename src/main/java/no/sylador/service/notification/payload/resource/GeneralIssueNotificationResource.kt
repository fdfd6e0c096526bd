/*
 * Carries an issue's id, entry id, title and status for Gson. issueStatus is an IssueStatus enum,
 * so Gson reads and writes it as an enum constant rather than free text. Every field is nullable,
 * so receivers must handle missing values.
 */
package no.sylador.service.notification.payload.resource

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.repository.issues.model.issue.IssueStatus

data class GeneralIssueNotificationResource(
    @Expose @SerializedName("issueId") val issueId: String? = null,
    @Expose @SerializedName("entryId") val entryId: String? = null,
    @Expose @SerializedName("issueTitle") val issueTitle: String? = null,
    @Expose @SerializedName("issueStatus") val issueStatus: IssueStatus? = null
) : BaseNotificationResource()
