/*
 * Processing states of a file; UNKNOWN is the default in FileImage and Image.
 */
package no.sylador.domain.repository.files.model

enum class FileStatus {
    UPLOADED,
    PROCESSING,
    DONE,
    UNKNOWN
}
