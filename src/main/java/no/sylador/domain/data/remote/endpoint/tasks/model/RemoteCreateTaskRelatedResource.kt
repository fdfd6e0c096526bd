/*
 * Id and type pair naming the resource a new task is attached to, serialized as id and type, with
 * value equality over both.
 */
package no.sylador.domain.data.remote.endpoint.tasks.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteCreateTaskRelatedResource(
	@Expose @SerializedName("id") private val id: String,
	@Expose @SerializedName("type") private val type: RemoteTaskResourceType
) : BaseRemoteModel() {

	override fun equals(other: Any?) = when {
		this === other -> true
		other is RemoteCreateTaskRelatedResource -> id == other.id && type == other.type
		else -> false
	}

	/**
	 * The hash is 31 * id.hashCode() + type.hashCode(); neither field can be null.
	 */
	override fun hashCode(): Int {
		var hash = id.hashCode()

		hash = hash * 31 + type.hashCode()

		return hash
	}

	override fun toString() = "RemoteCreateTaskRelatedResource(id=$id, type=$type)"
}
