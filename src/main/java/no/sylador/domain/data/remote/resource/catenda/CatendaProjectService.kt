package no.sylador.domain.data.remote.resource.catenda

import io.reactivex.Single

import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.domain.repository.catenda.model.CatendaProject

/**
 * Implementations also check the project ID in each function that requires it; an exception
 * naming the empty value is thrown.
 *
 */

interface CatendaProjectService {

    /**
     * Retrieves Catenda Projects for given user
     * @param projectId [String] Project ID, must not be empty
     * @param page [Int] Page number
     */
    fun fetchProjects(projectId: String, page: Int):
            Single<Envelope<List<CatendaProject>, Pagination?>>

}
