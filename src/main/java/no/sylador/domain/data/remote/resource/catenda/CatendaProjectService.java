/*
 * Declares the paged project fetch: fetchProjects takes an access token and a page number and
 * yields one Envelope that pairs the project list with Pagination metadata.
 */
package no.sylador.domain.data.remote.resource.catenda;

import io.reactivex.Single;

import java.util.List;

import no.sylador.domain.repository.catenda.model.CatendaProject;
import no.sylador.domain.repository.model.envelope.Envelope;
import no.sylador.domain.repository.model.envelope.meta.Pagination;

public interface CatendaProjectService {
    Single<Envelope<List<CatendaProject>, Pagination>> fetchProjects(String accessToken, int page);
}
