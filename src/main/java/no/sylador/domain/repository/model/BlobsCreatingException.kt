package no.sylador.domain.repository.model

/**
 * Represents an error that occurred during the creation phase of a blob operation.
 */
class BlobsCreatingException : Exception("Could not create blob")
