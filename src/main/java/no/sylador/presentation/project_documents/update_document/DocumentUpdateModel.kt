/*
 * Holds a picked replacement file with its display name, size text, document key and an editable
 * comment.
 */
package no.sylador.presentation.project_documents.update_document

import java.io.File
import java.io.Serializable
import java.util.UUID

data class DocumentUpdateModel(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val size: String,
    val file: File,
    val documentKey: String,
    var comment: String? = null
) : Serializable
