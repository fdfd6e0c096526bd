/*
 * Request body for creating a task, with values set only through the constructor; all properties
 * are private, and Gson reads them by field when it writes the body. equals, hashCode and toString
 * cover all six fields, including the nested related resource, whose own equals decides that part
 * of the comparison.
 */
package no.sylador.domain.data.remote.endpoint.tasks.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.util.serialization.GsonForceNull

import org.joda.time.DateTime

/**
 * Retrofit object for creating a new task
 */

class RemoteCreateTask(
	@Expose @SerializedName("description") private var description: String,
	@Expose @SerializedName("comment") private var comment: GsonForceNull<String>,
	@Expose @SerializedName("dueDate") private var dueDate: DateTime?,
	@Expose @SerializedName("projectId") private var projectId: String,
	@Expose @SerializedName("assigneeId") private var assigneeId: String,
	@Expose @SerializedName("resource") private var resource: RemoteCreateTaskRelatedResource
) : BaseRemoteModel() {

	override fun equals(other: Any?) = when {
		this === other -> true
		other is RemoteCreateTask -> description == other.description && comment == other.comment && dueDate == other.dueDate &&
				projectId == other.projectId && assigneeId == other.assigneeId && resource == other.resource
		else -> false
	}

	/**
	 * Fields are hashed in the same order as equals compares them. Only dueDate may be null, and
	 * then it adds 0, so two requests with no due date hash alike at that step.
	 */
	override fun hashCode(): Int {
		var hash = description.hashCode()

		hash = hash * 31 + comment.hashCode()
		hash = hash * 31 + (dueDate?.hashCode() ?: 0)
		hash = hash * 31 + projectId.hashCode()
		hash = hash * 31 + assigneeId.hashCode()
		hash = hash * 31 + resource.hashCode()

		return hash
	}

	override fun toString() = "RemoteCreateTask(description=$description, comment=$comment, " +
			"dueDate=$dueDate, projectId=$projectId, assigneeId=$assigneeId, resource=$resource)"
}
