/*
 * Declares the accept and reject calls for a submittal as PATCH requests on sibling paths. Each
 * sends a NewSubmittalComment body and returns a Completable with no response data.
 */
package no.sylador.api.submittals

import io.reactivex.Completable

import no.sylador.domain.data.remote.endpoint.submittals.model.NewSubmittalComment

import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path

interface SubmittalsApi {

    /**
     * Reject and accept differ only in the final path segment.
     */
    @PATCH("/projects/{projectId}/submittals/{submittalId}/reject")
    fun rejectSubmittal(
        @Path(value = "projectId") projectId: String,
        @Path(value = "submittalId") submittalId: String,
        @Body newSubmittalComment: NewSubmittalComment
    ): Completable

    @PATCH("/projects/{projectId}/submittals/{submittalId}/accept")
    fun acceptSubmittal(
        @Path(value = "projectId") projectId: String,
        @Path(value = "submittalId") submittalId: String,
        @Body newSubmittalComment: NewSubmittalComment
    ): Completable

}
