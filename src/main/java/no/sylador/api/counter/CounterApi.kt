/*
 * Retrofit calls that ping the API root and delete counters, either all of them or one project's,
 * reporting only completion or error.
 */
package no.sylador.api.counter

import io.reactivex.Completable
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

interface CounterApi {

    @GET("/")
    fun getApiRoot(): Completable

    @DELETE("counters/")
    fun deleteAllCounters(): Completable

    @DELETE("counters/{projectId}")
    fun deleteProjectCounter(@Path("projectId") projectId: String): Completable

}
