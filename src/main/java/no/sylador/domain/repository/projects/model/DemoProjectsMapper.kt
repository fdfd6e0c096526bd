/*
 * Converts a server demo-projects response into DemoProjects. A missing enabled flag becomes
 * false, and a missing permissions bundle becomes a bundle built with false.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.data.remote.endpoint.projects.model.RemoteDemoProjects

object DemoProjectsMapper {
    fun toDemoProjects(remote: RemoteDemoProjects): DemoProjects {
        val enable = remote.enabled ?: false
        val permissionsBundle = remote.permissionsBundle?.let { it.toLocal() } ?: DemoProjectPermissionsBundle(false)
        return DemoProjects(enable, permissionsBundle)
    }
}
