/*
 * Declares one write operation: storing a project's members together with their
 * ProjectMembersMeta, passed as one Envelope, and reporting only completion or error.
 */
package no.sylador.data.projectmembers;

import io.reactivex.Completable;

import java.util.List;

import no.sylador.domain.repository.model.envelope.meta.ProjectMembersMeta;
import no.sylador.domain.repository.model.envelope.Envelope;
import no.sylador.domain.repository.project_members.model.ProjectMember;

public interface ProjectMembersUpdater {
    Completable updateMembers(final String projectId, final Envelope<List<ProjectMember>, ProjectMembersMeta> envelope);
}
