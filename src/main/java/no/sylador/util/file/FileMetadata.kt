/*
 * Holds a file's name and its size as a Long.
 */
package no.sylador.util.file

data class FileMetadata(val fileName: String, val fileSize: Long)
