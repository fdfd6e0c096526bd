/*
 * Retrofit declaration of the tag listing request, emitted once as a Single envelope holding the
 * tag list with an empty meta.
 */
package no.sylador.domain.data.remote.endpoint.tags

import io.reactivex.Single

import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RemoteTagApi {

	/**
	 * Retrofit leaves out null query values, so search = null and top = 10 requests
	 * /projects/p1/tags?top=10.
	 */
	@GET("/projects/{projectId}/tags")
	fun listTags(
			@Path("projectId") projectId: String,
			@Query("search") search: String?,
			@Query("top") top: Int?
	): Single<Envelope<List<RemoteTag>, RemoteEmptyMeta>>
}
