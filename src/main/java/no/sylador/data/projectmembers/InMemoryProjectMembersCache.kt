/*
 * Keeps the latest member envelope per project in a map keyed by project id, stamped with the time
 * it was stored, and updateMembers is the only method that writes to it.
 */
package no.sylador.data.projectmembers

import io.reactivex.Completable
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.ProjectMembersMeta
import no.sylador.domain.repository.project_members.model.ProjectMember
import org.joda.time.DateTime

class InMemoryProjectMembersCache : ProjectMembersUpdater {
    private val cachedMembers = HashMap<String, CachedProjectMembers>()

    override fun updateMembers(
        projectId: String,
        projectMembers: Envelope<List<ProjectMember>, ProjectMembersMeta>
    ): Completable = Completable.defer {
        // Because of defer, this runs only when the Completable is subscribed, and a later call
        // for the same project replaces the earlier entry.
        cachedMembers[projectId] = CachedProjectMembers(projectMembers, DateTime.now().millis)
        Completable.complete()
    }

    /**
     * cacheTime holds epoch milliseconds taken from DateTime.now() at the moment of storing.
     */
    data class CachedProjectMembers(
        val project: Envelope<List<ProjectMember>, ProjectMembersMeta>,
        val cacheTime: Long
    )
}
