/*
 * Reduces RemoteRfiDetails to RfiDetails, which carries only the enabled flag, passed through
 * unchanged.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.data.remote.endpoint.projects.model.RemoteRfiDetails

object RfiDetailsMapper {
    fun toRfiDetails(remoteRfiDetails: RemoteRfiDetails): RfiDetails {
        with(remoteRfiDetails) {
            return RfiDetails(enabled = enabled)
        }
    }
}
