/*
 * Per-task permission flags, either decoded from the server or built locally with every flag
 * defaulting to true. Because all constructor parameters have defaults, Kotlin also generates a
 * no-argument constructor on the JVM, which Gson uses, so any key missing from a response stays
 * true rather than null. The constructor parameters only seed the properties, and the private
 * setters keep them read-only outside the class.
 */
package no.sylador.domain.data.remote.endpoint.tasks.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteTaskPermissionsBundle(
	canRemoveTask: Boolean? = true,
	canEditTask: Boolean? = true,
	canEditTaskComment: Boolean? = true,
	canCompleteTask: Boolean? = true,
	canInProgressTask: Boolean? = true,
	canRejectTask: Boolean? = true,
	canReopenTask: Boolean? = true,
	canViewAssignedByInfo: Boolean? = true,
	canAddImage: Boolean? = true
) : BaseRemoteModel() {

	@Expose @SerializedName("canRemoveTask") var canRemoveTask: Boolean? = canRemoveTask
		private set
	@Expose @SerializedName("canEditTask") var canEditTask: Boolean? = canEditTask
		private set
	/**
	 * The property name differs from the JSON key: this flag travels as canEditComment, and
	 * canInProgressTask below travels as canInProgress.
	 */
	@Expose @SerializedName("canEditComment") var canEditTaskComment: Boolean? = canEditTaskComment
		private set
	@Expose @SerializedName("canCompleteTask") var canCompleteTask: Boolean? = canCompleteTask
		private set
	@Expose @SerializedName("canInProgress") var canInProgressTask: Boolean? = canInProgressTask
		private set
	@Expose @SerializedName("canRejectTask") var canRejectTask: Boolean? = canRejectTask
		private set
	@Expose @SerializedName("canReopenTask") var canReopenTask: Boolean? = canReopenTask
		private set
	@Expose @SerializedName("canViewAssignedByInfo") var canViewAssignedByInfo: Boolean? = canViewAssignedByInfo
		private set
	@Expose @SerializedName("canAddImage") var canAddImage: Boolean? = canAddImage
		private set

	/**
	 * All nine flags take part. A null flag only equals another null, so null and true differ.
	 */
	override fun equals(other: Any?) = when {
		this === other -> true
		other is RemoteTaskPermissionsBundle -> canRemoveTask == other.canRemoveTask && canEditTask == other.canEditTask &&
				canEditTaskComment == other.canEditTaskComment && canCompleteTask == other.canCompleteTask &&
				canInProgressTask == other.canInProgressTask && canRejectTask == other.canRejectTask &&
				canReopenTask == other.canReopenTask && canViewAssignedByInfo == other.canViewAssignedByInfo &&
				canAddImage == other.canAddImage
		else -> false
	}

	/**
	 * Boolean hashes are 1231 for true and 1237 for false, and null gives 0. For example, an
	 * all-true bundle starts at 1231 and then applies hash * 31 + 1231 eight times.
	 */
	override fun hashCode(): Int {
		var hash = canRemoveTask.hashCode()

		hash = hash * 31 + canEditTask.hashCode()
		hash = hash * 31 + canEditTaskComment.hashCode()
		hash = hash * 31 + canCompleteTask.hashCode()
		hash = hash * 31 + canInProgressTask.hashCode()
		hash = hash * 31 + canRejectTask.hashCode()
		hash = hash * 31 + canReopenTask.hashCode()
		hash = hash * 31 + canViewAssignedByInfo.hashCode()
		hash = hash * 31 + canAddImage.hashCode()

		return hash
	}

	override fun toString() = "RemoteTaskPermissionsBundle(canRemoveTask=$canRemoveTask, canEditTask=$canEditTask, " +
			"canEditTaskComment=$canEditTaskComment, canCompleteTask=$canCompleteTask, " +
			"canInProgressTask=$canInProgressTask, canRejectTask=$canRejectTask, canReopenTask=$canReopenTask, " +
			"canViewAssignedByInfo=$canViewAssignedByInfo, canAddImage=$canAddImage)"
}
