/*
 * Declares the one call that fetches a single page of projects for an auth token, wrapped in an
 * Envelope with Pagination metadata.
 */
package no.sylador.catenda.pages;

import io.reactivex.Single;

import java.util.List;

import no.sylador.domain.repository.catenda.model.CatendaProject;
import no.sylador.domain.repository.model.envelope.meta.Pagination;
import no.sylador.domain.repository.model.envelope.Envelope;

public interface CatendaProjectApi {

    Single<Envelope<List<CatendaProject>, Pagination>> fetchProjects(String authToken, int page);
}
