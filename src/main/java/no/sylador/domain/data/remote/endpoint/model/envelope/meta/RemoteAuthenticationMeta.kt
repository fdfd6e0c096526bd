/*
 * Holds an authentication response's meta: an optional list of warning strings and a contact
 * email, both null when absent.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RemoteAuthenticationMeta(

	@field:SerializedName("warnings")
	@Expose val warnings: List<String>? = null,

	@field:SerializedName("contactEmail")
	@Expose val contactEmail: String? = null,

) : RemoteBaseMeta()
