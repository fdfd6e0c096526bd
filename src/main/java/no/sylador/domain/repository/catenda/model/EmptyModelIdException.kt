/*
 * Exception with a fixed message, raised for an empty model id.
 */
package no.sylador.domain.repository.catenda.model

class EmptyModelIdException : Exception("modelId can't be empty")
