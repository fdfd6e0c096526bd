/*
 * Lists the change request states Gson can read from JSON; each constant's SerializedName gives
 * the lowercase string that maps to it, such as "accepted" to ACCEPTED.
 */
package no.sylador.domain.data.remote.endpoint.change_requests.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class RemoteChangeRequestStatus(private val value: String) {
	@Expose
	@SerializedName("pending")
	PENDING("pending"),
	@Expose
	@SerializedName("resolved")
	RESOLVED("resolved"),
	@Expose
	@SerializedName("accepted")
	ACCEPTED("accepted"),
	@Expose
	@SerializedName("rejected")
	REJECTED("rejected"),
	@Expose
	@SerializedName("deleted")
	DELETED("deleted"),
	@Expose
	@SerializedName("unknown")
	UNKNOWN("unknown")
}
