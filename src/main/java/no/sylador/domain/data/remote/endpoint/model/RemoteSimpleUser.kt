/*
 * Models a user as sent by the server: identity, name and job fields, roles, a permissions bundle
 * and an invitation time. Every property is nullable, so any missing JSON key leaves null.
 */
package no.sylador.domain.data.remote.endpoint.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

/**
 * The user id is read from either "id" or "userId" but is written back as "id". JSON "invitedAt"
 * fills invitedOn. roles and permissionsBundle have no default values, so Kotlin callers must pass
 * both.
 */
data class RemoteSimpleUser(

	@field:SerializedName(value = "id", alternate = ["userId"])
	@Expose var userId: String? = null,

	@field:SerializedName("username")
	@Expose var username: String? = null,

	@field:SerializedName("firstName")
	@Expose var firstName: String? = null,

	@field:SerializedName("lastName")
	@Expose var lastName: String? = null,

	@field:SerializedName("occupation")
	@Expose var occupation: String? = null,

	@field:SerializedName("tradePosition")
	@Expose var tradePosition: String? = null,

	@field:SerializedName("companyName")
	@Expose var companyName: String? = null,

	@field:SerializedName("roles")
	@Expose val roles: List<RemoteRole>?,

	@field:SerializedName("permissionsBundle")
	@Expose val permissionsBundle: RemoteSimpleUserPermissionsBundle?,

	@field:SerializedName("invitedAt")
	@Expose val invitedOn: DateTime? = null,

) : BaseRemoteModel()
