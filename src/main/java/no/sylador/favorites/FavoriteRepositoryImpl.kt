/*
 * Favorites service that forwards each add or remove call for projects, documents, checklists and
 * issues unchanged to the remote API as a Completable. It also fetches a page of favorites and
 * maps it to local models through FavoritePageMapper. No state is kept between calls, so the
 * methods can be called in any order, and errors from the API pass through to the subscriber.
 */
package no.sylador.favorites

import io.reactivex.Completable
import io.reactivex.Single
import no.sylador.domain.data.remote.endpoint.favorites.FavoriteApi
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.util.providers.SchedulerProvider

class FavoriteRepositoryImpl(
    private val favoritesRemoteDataSource: FavoriteApi,
    private val schedulerProvider: SchedulerProvider
) : FavoritesService {

    override fun addFavoriteProject(projectId: String): Completable =
        favoritesRemoteDataSource.favoriteProject(projectId)

    override fun removeFavoriteDocument(documentKey: String): Completable =
        favoritesRemoteDataSource.unfavoriteDocument(documentKey)

    override fun addFavoriteDocument(documentKey: String): Completable =
        favoritesRemoteDataSource.favoriteDocument(documentKey)

    override fun addFavoriteChecklist(checklistId: String): Completable =
        favoritesRemoteDataSource.favoriteChecklist(checklistId)

    override fun removeFavoriteChecklist(checklistId: String): Completable =
        favoritesRemoteDataSource.unfavoriteChecklist(checklistId)

    override fun addFavoriteIssue(issueId: String): Completable =
        favoritesRemoteDataSource.favoriteIssue(issueId)

    override fun removeFavoriteIssue(issueId: String): Completable =
        favoritesRemoteDataSource.unfavoriteIssue(issueId)

    override fun removeFavoriteProject(projectId: String): Completable =
        favoritesRemoteDataSource.unfavoriteProject(projectId)

    /**
     * The API call takes sort before types, the reverse of this method's parameter order. The
     * mapped envelope may carry null data or null pagination, so callers must handle both.
     */
    override fun getFavorites(
        page: Int,
        pageSize: Int,
        types: List<String>?,
        sort: String?
    ): Single<Envelope<List<FavoriteModel>?, Pagination?>> =
        favoritesRemoteDataSource.getFavorites(page, pageSize, sort, types)
            .map(FavoritePageMapper)
}
