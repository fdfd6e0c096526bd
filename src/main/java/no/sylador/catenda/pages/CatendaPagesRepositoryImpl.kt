/*
 * Checks a project id and page number, then passes a paged project request to the remote service.
 * Bad input is recorded in Crashlytics and thrown straight from fetchProjects, before any Single
 * is built, so callers get it as a synchronous exception rather than an Rx error.
 */
package no.sylador.catenda.pages

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Single
import no.sylador.domain.data.remote.resource.catenda.CatendaProjectService
import no.sylador.domain.repository.catenda.model.CatendaProject
import no.sylador.domain.repository.catenda.model.EmptyProjectIdException
import no.sylador.domain.repository.catenda.model.WrongCatendaPageNumberException
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.Pagination

class CatendaPagesRepositoryImpl(
    private val catendaRemoteResource: CatendaProjectService
) : CatendaProjectApi {

    /**
     * Page numbers are 1-based, so 0 and any negative value are rejected.
     */
    private fun validatePageNumber(pageNumber: Int) {
        if (pageNumber <= 0) {
            val exception = WrongCatendaPageNumberException()
            FirebaseCrashlytics.getInstance().recordException(exception)

            throw exception
        }
    }

    /**
     * Only an empty string fails here; a blank id such as " " passes.
     */
    private fun validateProjectId(projectId: String) {
        if (projectId.isEmpty()) {
            val exception = EmptyProjectIdException()
            FirebaseCrashlytics.getInstance().recordException(exception)

            throw exception
        }
    }

    override fun fetchProjects(
        projectId: String,
        pageNumber: Int
    ): Single<Envelope<List<CatendaProject>, Pagination?>> {

        // The project id is checked first, so when both inputs are bad, EmptyProjectIdException is
        // the one thrown.
        validateProjectId(projectId)
        validatePageNumber(pageNumber)

        return catendaRemoteResource.fetchProjects(
            projectId,
            pageNumber
        )
    }
}
