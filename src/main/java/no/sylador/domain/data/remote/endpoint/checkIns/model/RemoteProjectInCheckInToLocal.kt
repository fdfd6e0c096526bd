/*
 * Converts the remote check-in project into the local ProjectInCheckIn, passing id then name
 * positionally.
 */
package no.sylador.domain.data.remote.endpoint.checkIns.model

import no.sylador.domain.repository.check_in_out.model.ProjectInCheckIn

fun RemoteProjectInCheckIn.toLocal(): ProjectInCheckIn {
    return ProjectInCheckIn(
        this.id,
        this.name,
    )
}
