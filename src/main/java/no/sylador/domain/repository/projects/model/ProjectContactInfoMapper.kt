/*
 * Copies the four contact fields from the server contact model into ProjectContactInfo unchanged,
 * so any field the server leaves null stays null.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.data.remote.endpoint.projects.model.RemoteProjectContactInfoModel

object ProjectContactInfoMapper {
    fun toProjectContactInfo(remote: RemoteProjectContactInfoModel): ProjectContactInfo {
        return ProjectContactInfo(
                firstName = remote.firstName,
                lastName = remote.lastName,
                role = remote.role,
                phoneNumber = remote.phoneNumber
        )
    }
}
