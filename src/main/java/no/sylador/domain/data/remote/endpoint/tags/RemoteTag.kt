/*
 * Gson model for one tag entry in a response, holding the tag text and a counter, with value
 * equality over both fields so two decoded entries with the same values compare equal.
 */
package no.sylador.domain.data.remote.endpoint.tags

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Retrofit module for tag transfer
 */

class RemoteTag : BaseRemoteModel() {

	@Expose @SerializedName("tag") var tag: String? = null
		private set

	@Expose @SerializedName("counter") var counter: Int? = null
		private set

	override fun equals(other: Any?) = when {
		this === other -> true
		other is RemoteTag -> tag == other.tag && counter == other.counter
		else -> false
	}

	/**
	 * Null fields count as 0; for example, tag null and counter 5 gives 31 * 0 + 5 = 5.
	 */
	override fun hashCode(): Int {
		var result = tag?.hashCode() ?: 0
		result = 31 * result + (counter?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "RemoteTag(tag=$tag, counter=$counter)"
	}
}
