/*
 * Implements ReactiveSource by forwarding each call straight to CounterApi, adding nothing of its
 * own.
 */
package no.sylador.reactive

import no.sylador.api.counter.CounterApi

class UtilRepositoryImpl(private val utilRemoteDataSource: CounterApi) : ReactiveSource {

    /**
     * Deletes only the given project's counter.
     */
    override fun clearCounters(projectId: String)= utilRemoteDataSource.deleteProjectCounter(projectId = projectId)

    override fun getAll() = utilRemoteDataSource.getApiRoot()

    /**
     * Despite the name, deletes all counters.
     */
    override fun getPending() = utilRemoteDataSource.deleteAllCounters()
}
