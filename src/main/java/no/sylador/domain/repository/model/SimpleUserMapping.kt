package no.sylador.domain.repository.model

import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUser

/**
 * Maps each element of a null roles list or permissions bundle to null rather than to an empty
 * value.
 */
fun RemoteSimpleUser.toLocalSimpleUser() =
SimpleUser(
    userId = this.userId,
    username = this.username,
    firstName = this.firstName,
    lastName = this.lastName,
    occupation = this.occupation,
    tradePosition = this.tradePosition,
    companyName = this.companyName,
    roles = this.roles?.map { it.toRole() },
    permissionsBundle = this.permissionsBundle?.toLocalPermissionsBundle(),
    invitedOn = this.invitedOn
)

/**
 * Reverse mapping. invitedOn is not passed here, so only the listed fields reach RemoteSimpleUser.
 */
fun SimpleUser.toRemoteSimpleUser() =
RemoteSimpleUser(
    userId = this.userId,
    username = this.username,
    firstName = this.firstName,
    lastName = this.lastName,
    occupation = this.occupation,
    tradePosition = this.tradePosition,
    companyName = this.companyName,
    roles = this.roles?.map { it.toRemote() },
    permissionsBundle = this.permissionsBundle?.toRemotePermissionsBundle(),
)
