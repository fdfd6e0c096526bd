/*
 * Carries the conflictsCount from a response's meta object, which is null when the JSON has none.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RemoteCheckinsMeta(

	@field:SerializedName("conflictsCount")
	@Expose var conflictsCount: Int? = null,

) : RemoteBaseMeta()
