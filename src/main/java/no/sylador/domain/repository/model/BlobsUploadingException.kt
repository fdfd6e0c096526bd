/*
 * Exception raised when blob uploading fails, carrying a caller-supplied message.
 */
package no.sylador.domain.repository.model

class BlobsUploadingException(message: String) : Exception(message)
