/*
 * Keeps projects in an in-memory map keyed by project id, each stamped with the wall-clock time it
 * was saved, and exposes reads and writes as Rx Maybe and Completable values. isProjectStored
 * needs both an entry and a fresh one, as judged by isStale. hasStoredProjects ignores the map and
 * relies only on the timestamp read from ProjectPreferences.
 */
package no.sylador.projects.impl

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import no.sylador.core.extensions.toMaybe
import no.sylador.domain.repository.projects.model.Project
import org.joda.time.DateTime

class ProjectCache(private val projectPreferencesHelper: ProjectPreferences) : ProjectsLocalStore {

    private val projects = HashMap<String, CachedProject>()

    override fun deleteProject(projectId: String) {
        projects.remove(projectId)
    }

    override fun isProjectStored(projectId: String): Boolean {
        return hasProject(projectId) && !isStale(projectId)
    }

    override fun getStoredProject(projectId: String): Maybe<Project> {
        return projects[projectId].toMaybe()
            .map(ProjectMapper)
    }

    override fun saveProject(project: Project): Completable {
        // Deferring puts the map write at subscription time, so nothing is cached until the
        // Completable is subscribed, and each resubscription overwrites the entry with a newer
        // time.
        return Completable.defer {
            projects[project.id] = CachedProject(project, DateTime.now().millis)
            Completable.complete()
        }
    }

    // True while no more than two hours have passed since the last offline projects update
    override fun hasStoredProjects(): Boolean {
        val elapsedTime = System.currentTimeMillis() - projectPreferencesHelper.getLastOfflineProjectsUpdateTime()

        return elapsedTime <= TimeUnit.HOURS.toMillis(2)
    }

    fun hasProject(projectId: String): Boolean {
        return projects.containsKey(projectId)
    }

    // A missing entry or one cached more than five minutes ago counts as stale
    fun isStale(projectId: String): Boolean {
        val time = System.currentTimeMillis()

        // Example: an entry cached at 0 ms and checked at 300001 ms has 300001 > 300000 elapsed
        // and is stale, while at exactly 300000 ms it is still fresh.
        return projects[projectId]
            ?.let { time - it.cacheTime > TimeUnit.MINUTES.toMillis(5) }
            ?: true
    }

    private object ProjectMapper : Function<CachedProject, Project> {

        override fun apply(project: CachedProject): Project {
            return project.project
        }
    }

    data class CachedProject(
        val project: Project,
        val cacheTime: Long
    )
}
