/*
 * Signals an empty API key, which fetchProjects checks before any request.
 */
package no.sylador.domain.data.remote.resource.catenda

class EmptyApiKeyException : Exception ("API key can't be empty")
