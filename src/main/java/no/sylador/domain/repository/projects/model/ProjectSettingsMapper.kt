/*
 * Converts RemoteProjectSettings into ProjectSettings by turning every nullable flag into a plain
 * boolean.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.data.remote.endpoint.projects.model.RemoteProjectSettings

object ProjectSettingsMapper {
    fun toProjectSettings(remoteProjectSettings: RemoteProjectSettings): ProjectSettings {
        with(remoteProjectSettings) {
            // A null flag becomes false, so a setting missing from the response reads the same as
            // one that is disabled.
            return ProjectSettings(
                canMasterBuilderAcceptChangeRequest = canMasterBuilderAcceptChangeRequest
                    ?: false,
                showVATInfoForChangeRequests = showVATInfoForChangeRequests ?: false,
                geofencingModuleEnabled = geofencingModuleEnabled ?: false,
            )
        }
    }
}
