/*
 * Turns a file into a row model with a fresh random id, its name without extension, its formatted
 * size and a new File built from its path.
 */
package no.sylador.presentation.project_documents.create_documents.adapter

import no.sylador.core.extensions.formatFileSize
import java.io.File
import java.util.UUID

fun File.toNewDocumentItemModel() : NewDocumentItemModel {
    val path = this.path
    val file = File(path)
    // The id is random on every call, so converting the same file twice gives models that are not
    // equal.
    return NewDocumentItemModel(
            id = UUID.randomUUID().toString(),
            name = file.nameWithoutExtension,
            size = formatFileSize(file.length()),
            file = file
    )
}
