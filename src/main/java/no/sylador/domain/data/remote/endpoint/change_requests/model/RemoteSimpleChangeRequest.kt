/*
 * Holds the lighter JSON form of a change request: ids, title, cost, day impact, status and
 * timestamps, but no creator names, author or related issue. Its editor is a
 * RemoteSimpleChangeRequestEditor that carries only a permissions bundle rather than a user.
 */
package no.sylador.domain.data.remote.endpoint.change_requests.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

import org.joda.time.DateTime

/**
 * Every parameter defaults to null, so Kotlin adds a no-argument constructor and a missing key
 * stays null.
 */
data class RemoteSimpleChangeRequest(
	@Expose
	@SerializedName("id")
	val id: String? = null,
	@Expose
	@SerializedName("title")
	val title: String? = null,
	@Expose
	@SerializedName("issueId")
	val issueId: String? = null,
	@Expose
	@SerializedName("uniqueId")
	val uniqueId: String? = null,
	@Expose
	@SerializedName("costValue")
	val costValue: Double? = null,
	@Expose
	@SerializedName("daysImpact")
	val daysImpact: Int? = null,
	@Expose
	@SerializedName("costCurrency")
	val costCurrency: String? = null,
	@Expose
	@SerializedName("status")
	val status: RemoteChangeRequestStatus? = null,
	@Expose
	@SerializedName("createdAt")
	val createdAt: DateTime? = null,
	@Expose
	@SerializedName("updatedAt")
	val updatedAt: DateTime? = null,
	@Expose
	@SerializedName("editor")
	val editor: RemoteSimpleChangeRequestEditor? = null
) : BaseRemoteModel()
