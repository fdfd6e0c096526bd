/*
 * Fetches one page of projects for a project ID from the remote API, after checking that the
 * stored user auth token, the API key and the project ID are non-empty. Each failed check records
 * its exception to Crashlytics and then throws it. Remote items are mapped to CatendaProject and
 * wrapped with pagination in an Envelope.
 */
package no.sylador.domain.data.remote.resource.catenda

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.Single

import no.sylador.data.users.AppPreferences
import no.sylador.auth.BearerAuth
import no.sylador.api.catenda.CatendaApi
import no.sylador.domain.repository.catenda.model.CatendaProject
import no.sylador.domain.repository.catenda.model.EmptyProjectIdException
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.Pagination

class CatendaProjectRepositoryImpl (
        private val apiKey: String,
        private val userSharedPreferences: AppPreferences,
        private val catendaRemoteDataSource: CatendaApi
) : CatendaProjectService {

    private fun checkApiKey () {
        if (apiKey.isEmpty()) {
            val exception = EmptyApiKeyException()
            FirebaseCrashlytics.getInstance().recordException(exception)
            throw exception
        }
    }

    private fun checkUserAuthToken (authToken : String) {
        if (authToken.isEmpty()) {
            val exception = EmptyUserAuthTokenException()
            FirebaseCrashlytics.getInstance().recordException(exception)
            throw exception
        }
    }

    private fun checkProjectId (projectId: String) {
        if (projectId.isEmpty()) {
            val exception = EmptyProjectIdException()
            FirebaseCrashlytics.getInstance().recordException(exception)
            throw exception
        }
    }

    /**
     * The checks run when this method is called, not on subscription, so an empty value throws to
     * the caller instead of erroring the Single. The token is checked first, so its exception wins
     * when several values are empty.
     */
    override fun fetchProjects(projectId: String, page: Int):
            Single<Envelope<List<CatendaProject>, Pagination?>> {
        // A missing token becomes empty and so fails the check below.
        val userAuthToken : String = userSharedPreferences.authToken ?: ""

        checkUserAuthToken(userAuthToken)
        checkApiKey()
        checkProjectId(projectId)

        return catendaRemoteDataSource.listCatendaModels(
                apiKey,
                BearerAuth.bearerHeader(userAuthToken),
                projectId,
                page
        ).map { t ->
            val remoteCatendaProjectList = t.data?.map {
                it.toCatendaProject()
            }
            // Pagination gets the mapped item count, or 0 when data is null, and is null when meta
            // or its pagination is absent.
            val metaPagination = t.meta?.pagination?.toPagination(remoteCatendaProjectList?.size ?: 0)
            Envelope(metaPagination, remoteCatendaProjectList.orEmpty())
        }
    }

}
