/*
 * Reduces RemoteSubmittalDetails to SubmittalsDetails, which holds only the enabled flag; the view
 * permission is read in ProjectMapper instead.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.data.remote.endpoint.projects.model.RemoteSubmittalDetails

object SubmittalsDetailsMapper {
    fun toSubmittalsDetails(remoteSubmittalDetails: RemoteSubmittalDetails): SubmittalsDetails {
        with(remoteSubmittalDetails) {
            return SubmittalsDetails(enabled = enabled)
        }
    }
}
