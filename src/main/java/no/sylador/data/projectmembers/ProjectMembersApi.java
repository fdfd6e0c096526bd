/*
 * Declares the member queries of a project, each emitting one value or an error through a Single.
 * Two queries are paged by page number and items per page, and return an Envelope that pairs the
 * member list with metadata. The project-wide free-text query carries ProjectMembersMeta, and the
 * query for members of a resource, chosen by type, root id and referer, carries PaginationMeta.
 * getMembers takes no paging arguments and returns a plain list, with a sort string.
 */
package no.sylador.data.projectmembers;

import io.reactivex.Single;

import java.util.List;

import no.sylador.domain.repository.model.envelope.meta.PaginationMeta;
import no.sylador.domain.repository.model.envelope.meta.ProjectMembersMeta;
import no.sylador.domain.repository.model.envelope.Envelope;
import no.sylador.domain.repository.project_members.model.MembersForResourceReferer;
import no.sylador.domain.repository.project_members.model.MembersForResourceType;
import no.sylador.domain.repository.project_members.model.ProjectMember;

public interface ProjectMembersApi {
    Single<Envelope<List<ProjectMember>, ProjectMembersMeta>> getPagedProjectMembers(final String projectId, final String freeText, final Integer pageNumber, final Integer itemsPerPage);

    Single<Envelope<List<ProjectMember>, PaginationMeta>> getPagedMembersForResource(final String projectId, final MembersForResourceType membersForResourceType, final String rootId, final MembersForResourceReferer membersForResourceReferer, final Integer pageNumber, final Integer itemsPerPage, final String freeText);

    Single<List<ProjectMember>> getMembers(final String projectId, final String sort);
}
