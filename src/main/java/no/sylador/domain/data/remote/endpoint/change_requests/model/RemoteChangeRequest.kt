/*
 * Holds the full JSON form of a change request as Gson reads it: ids, title, cost, day impact,
 * status, timestamps, author and editor users, the related issue and a permissions bundle. Every
 * property starts as null, so a key missing from the payload stays null and callers must check
 * each one.
 */
package no.sylador.domain.data.remote.endpoint.change_requests.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssue
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUser

import org.joda.time.DateTime

/**
 * Gson builds this through the no-argument constructor and then writes the val fields by
 * reflection, so they are read-only only to Kotlin code.
 */
class RemoteChangeRequest : BaseRemoteModel() {
	@Expose
	@SerializedName("id")
	val id: String? = null
	@Expose
	@SerializedName("title")
	val title: String? = null
	@Expose
	@SerializedName("issueId")
	val issueId: String? = null
	@Expose
	@SerializedName("uniqueId")
	val uniqueId: String? = null
	@Expose
	@SerializedName("createdBy")
	val createdBy: String? = null
	@Expose
	@SerializedName("updatedBy")
	val updatedBy: String? = null
	@Expose
	@SerializedName("costValue")
	val costValue: Double? = null
	@Expose
	@SerializedName("costCurrency")
	val costCurrency: String? = null
	@Expose
	@SerializedName("daysImpact")
	val daysImpact: Int? = null
	/**
	 * Read from a JSON string matched against the SerializedName values on
	 * RemoteChangeRequestStatus.
	 */
	@Expose
	@SerializedName("status")
	val status: RemoteChangeRequestStatus? = null
	@Expose
	@SerializedName("createdAt")
	val createdAt: DateTime? = null
	@Expose
	@SerializedName("updatedAt")
	val updatedAt: DateTime? = null
	@Expose
	@SerializedName("author")
	val author: RemoteSimpleUser? = null
	@Expose
	@SerializedName("editor")
	val editor: RemoteSimpleUser? = null
	@Expose
	@SerializedName("relatedIssue")
	val relatedIssue: RemoteIssue? = null
	@Expose
	@SerializedName("permissionsBundle")
	val permissionsBundle: RemoteChangeRequestDetailsPermissionsBundle? = null
}
