/*
 * Project id and name embedded in a task, compared and hashed by both values.
 */
package no.sylador.domain.data.remote.endpoint.tasks.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteTaskRelatedProject : BaseRemoteModel() {

	/**
	 * The Kotlin name is projectId, but the JSON key is id.
	 */
	@Expose @SerializedName("id") var projectId: String? = null
		private set
	@Expose @SerializedName("name") var name: String? = null
		private set

	override fun equals(other: Any?) = when {
		this === other -> true
		other is RemoteTaskRelatedProject -> projectId == other.projectId && name == other.name
		else -> false
	}

	/**
	 * Null parts add 0 through Any?.hashCode(). For example, both null gives 0, and only name set
	 * gives name.hashCode().
	 */
	override fun hashCode(): Int {
		var hash = projectId.hashCode()

		hash = hash * 31 + name.hashCode()

		return hash
	}

	override fun toString() = "RemoteTaskRelatedProject(projectId=$projectId, name=$name)"
}
