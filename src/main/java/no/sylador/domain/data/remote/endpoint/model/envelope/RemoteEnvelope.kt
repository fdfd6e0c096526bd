package no.sylador.domain.data.remote.endpoint.model.envelope

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Splits a response into "meta" and "data"; either is null when its key is missing.
 */
data class RemoteEnvelope<T, M>(

	@field:SerializedName("meta")
	@Expose var meta: M? = null,

	@field:SerializedName("data")
	@Expose var data: T? = null,

)

/**
 * The name the Retrofit interfaces and mappers import.
 */
typealias Envelope<T, M> = RemoteEnvelope<T, M>
