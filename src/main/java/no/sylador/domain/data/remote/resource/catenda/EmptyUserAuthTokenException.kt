/*
 * Signals a missing or empty stored auth token, which fetchProjects checks first.
 */
package no.sylador.domain.data.remote.resource.catenda

class EmptyUserAuthTokenException : Exception ("User auth token can't be empty")
