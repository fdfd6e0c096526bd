/*
 * Translates each RemoteProjectType constant into the ProjectType constant of the same name, one
 * to one.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.data.remote.endpoint.projects.model.RemoteProjectType

object ProjectTypeMapper {
    /**
     * The when has no else branch, so adding a remote constant breaks compilation until it is
     * mapped here.
     */
    fun toProjectType(remoteProjectType: RemoteProjectType): ProjectType = when (remoteProjectType) {
        RemoteProjectType.CONSTRUCTION -> ProjectType.CONSTRUCTION
        RemoteProjectType.OPERATION -> ProjectType.OPERATION
        RemoteProjectType.DOCKING -> ProjectType.DOCKING
        RemoteProjectType.DEMO -> ProjectType.DEMO
        RemoteProjectType.UNKNOWN -> ProjectType.UNKNOWN
    }
}
