/*
 * Declares the favourites operations: paired add and remove calls for projects, documents, issues
 * and checklists, each a Completable keyed by the item's id, and a paged query that returns
 * FavoriteModel items in an Envelope with Pagination meta.
 */
package no.sylador.favorites;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import no.sylador.domain.repository.model.envelope.meta.Pagination;
import no.sylador.domain.repository.model.envelope.Envelope;

public interface FavoritesService {

    Completable addFavoriteProject(String projectId);

    Completable removeFavoriteProject(String projectId);

    Completable addFavoriteDocument(String documentId);

    Completable removeFavoriteDocument(String documentId);

    Completable addFavoriteIssue(String issueId);

    Completable removeFavoriteIssue(String issueId);

    Completable addFavoriteChecklist(String checklistId);

    Completable removeFavoriteChecklist(String checklistId);

    Single<Envelope<List<FavoriteModel>, Pagination>> getFavorites(int page, int pageSize, List<String> types, String projectId);
}
