/*
 * Sealed base that ties together the payload classes a task resource can carry.
 */
package no.sylador.domain.data.remote.endpoint.tasks.model

sealed class RemoteResourceData
