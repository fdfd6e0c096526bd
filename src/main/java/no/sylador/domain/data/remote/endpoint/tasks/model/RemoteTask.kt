/*
 * Gson model of a task as returned by the server, filled by reflection: the private setters keep
 * callers from changing a decoded task, while Gson writes the fields directly. Every field is
 * nullable, so an absent key leaves null. Nested users, status, project, folder, resource and
 * permissions decode through their own models. equals and hashCode walk all eighteen fields in the
 * same order and delegate to those nested types.
 */
package no.sylador.domain.data.remote.endpoint.tasks.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteRelatedDocumentsFolder
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUser

import org.joda.time.DateTime

/**
 * Retrofit class used for http task transfer
 */

class RemoteTask : BaseRemoteModel() {

	@Expose @SerializedName("id") var id: String? = null
		private set
	@Expose @SerializedName("description") var description: String? = null
		private set
	@Expose @SerializedName("comment") var comment: String? = null
		private set
	@Expose @SerializedName("assignee") var assignee: RemoteSimpleUser? = null
		private set
	@Expose @SerializedName("assignedBy") var assignedBy: RemoteSimpleUser? = null
		private set
	@Expose @SerializedName("author") var author: RemoteSimpleUser? = null
		private set
	/**
	 * Joda DateTime equality compares both the instant and the chronology, so the same moment in
	 * two time zones makes two tasks unequal.
	 */
	@Expose @SerializedName("dueDate") var dueDate: DateTime? = null
		private set
	@Expose @SerializedName("createdAt") var createdAt: DateTime? = null
		private set
	@Expose @SerializedName("updatedAt") var updatedAt: DateTime? = null
		private set
	@Expose @SerializedName("assignedAt") var assignedAt: DateTime? = null
		private set
	@Expose @SerializedName("statusUpdatedAt") var statusUpdatedAt: DateTime? = null
		private set
	/**
	 * Boxed, so a missing isOverdue stays null rather than false.
	 */
	@Expose @SerializedName("isOverdue") var isOverdue: Boolean? = null
		private set
	@Expose @SerializedName("status") var status: RemoteTaskStatus? = null
		private set
	@Expose @SerializedName("project") var project: RemoteTaskRelatedProject? = null
		private set
	@Expose @SerializedName("relatedDocumentsFolder") var relatedDocumentsFolder: RemoteRelatedDocumentsFolder? = null
		private set
	@Expose @SerializedName("relatedDocumentsCount") var relatedDocumentsCount: Int? = null
		private set
	@Expose @JsonAdapter(RemoteTaskResourceDeserializer::class) @SerializedName("resource") var resource: RemoteTaskResource? = null
		private set
	/**
	 * Reading accepts either permissionsBundle or permissionBundle as the key, while writing uses
	 * permissionsBundle. If both keys appear, the later one in the JSON wins.
	 */
	@Expose @SerializedName("permissionsBundle", alternate = ["permissionBundle"]) var permissionsBundle: RemoteTaskPermissionsBundle? = null
		private set

	/**
	 * The identity check first skips the field walk when a task is compared with itself.
	 */
	override fun equals(other: Any?) = when {
		this === other -> true
		other is RemoteTask -> id == other.id && description == other.description &&
				comment == other.comment && assignee == other.assignee && assignedBy == other.assignedBy &&
				author == other.author && dueDate == other.dueDate && createdAt == other.createdAt &&
				updatedAt == other.updatedAt && assignedAt == other.assignedAt &&
				statusUpdatedAt == other.statusUpdatedAt && isOverdue == other.isOverdue &&
				status == other.status && project == other.project &&
				relatedDocumentsFolder == other.relatedDocumentsFolder && relatedDocumentsCount == other.relatedDocumentsCount &&
				resource == other.resource && permissionsBundle == other.permissionsBundle
		else -> false
	}

	/**
	 * hashCode on a nullable receiver resolves to Kotlin's Any?.hashCode(), which returns 0 for
	 * null. So a task with only id set hashes to id.hashCode() multiplied by 31 seventeen times,
	 * wrapping on overflow.
	 */
	override fun hashCode(): Int {
		var hash = id.hashCode()

		hash = hash * 31 + description.hashCode()
		hash = hash * 31 + comment.hashCode()
		hash = hash * 31 + assignee.hashCode()
		hash = hash * 31 + assignedBy.hashCode()
		hash = hash * 31 + author.hashCode()
		hash = hash * 31 + dueDate.hashCode()
		hash = hash * 31 + createdAt.hashCode()
		hash = hash * 31 + updatedAt.hashCode()
		hash = hash * 31 + assignedAt.hashCode()
		hash = hash * 31 + statusUpdatedAt.hashCode()
		hash = hash * 31 + isOverdue.hashCode()
		hash = hash * 31 + status.hashCode()
		hash = hash * 31 + project.hashCode()
		hash = hash * 31 + relatedDocumentsFolder.hashCode()
		hash = hash * 31 + relatedDocumentsCount.hashCode()
		hash = hash * 31 + resource.hashCode()
		hash = hash * 31 + permissionsBundle.hashCode()

		return hash
	}

	/**
	 * Nested objects are interpolated through their own toString, and null fields print as null.
	 */
	override fun toString() = "RemoteTask(id=$id, description=$description, comment=$comment, " +
			"assignee=$assignee, assignedBy=$assignedBy, author=$author, dueDate=$dueDate, " +
			"createdAt=$createdAt, updatedAt=$updatedAt, assignedAt=$assignedAt, statusUpdatedAt=$statusUpdatedAt, " +
			"isOverdue=$isOverdue, status=$status, project=$project, relatedDocumentsFolder=$relatedDocumentsFolder, " +
			"relatedDocumentsCount=$relatedDocumentsCount, resource=$resource, permissionsBundle=$permissionsBundle)"
}
