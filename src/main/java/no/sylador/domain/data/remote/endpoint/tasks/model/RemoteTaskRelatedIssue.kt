/*
 * Compact issue summary attached to a task, decoded by Gson into private fields with no accessors.
 * Within this class its values are seen only through equals, hashCode and toString.
 */
package no.sylador.domain.data.remote.endpoint.tasks.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileImage
import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssueStatus
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

import org.joda.time.DateTime

/**
 * Retrofit class containing the basic version of a remote related issue
 */

class RemoteTaskRelatedIssue : BaseRemoteModel() {

	/**
	 * All five fields are nullable and stay null until Gson fills them from the matching keys.
	 */
	@Expose @SerializedName("id") private var id: String? = null
	@Expose @SerializedName("title") private var title: String? = null
	@Expose @SerializedName("thumbnail") private var thumbnail: RemoteFileImage? = null
	/**
	 * Joda DateTime equality also compares chronology, so the same instant in another time zone
	 * counts as a different dateChanged.
	 */
	@Expose @SerializedName("dateChanged") private var dateChanged: DateTime? = null
	@Expose @SerializedName("status") private var status: RemoteIssueStatus? = null

	override fun equals(other: Any?) = when {
		this === other -> true
		other is RemoteTaskRelatedIssue -> id == other.id && title == other.title && thumbnail == other.thumbnail &&
				dateChanged == other.dateChanged && status == other.status
		else -> false
	}

	/**
	 * Null fields add 0 through Kotlin's Any?.hashCode(). For example, with only title set the
	 * result is title.hashCode() * 31 * 31 * 31.
	 */
	override fun hashCode(): Int {
		var hash = id.hashCode()

		hash = hash * 31 + title.hashCode()
		hash = hash * 31 + thumbnail.hashCode()
		hash = hash * 31 + dateChanged.hashCode()
		hash = hash * 31 + status.hashCode()

		return hash
	}

	override fun toString() = "RemoteTaskRelatedIssue(id=$id, title=$title, thumbnail=$thumbnail, " +
			"dateChanged=$dateChanged, status=$status)"
}
