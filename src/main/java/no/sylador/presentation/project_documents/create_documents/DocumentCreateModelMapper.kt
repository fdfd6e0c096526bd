/*
 * Turns one pending item into a DocumentCreateModel marked as new, tied to the project and folder
 * given at construction; saveDocuments applies it to each item in turn. The item's id becomes the
 * resource id, and its file supplies both the source path and the extension.
 */
package no.sylador.presentation.project_documents.create_documents

import io.reactivex.functions.Function
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.model.DocumentCreateModel
import no.sylador.domain.repository.files.model.FileSasCategory
import no.sylador.domain.repository.files.model.toFileExtension
import no.sylador.presentation.project_documents.create_documents.adapter.NewDocumentItemModel
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

internal class DocumentCreateModelMapper(private val projectId: String, private val folderId: String) : Function<NewDocumentItemModel, DocumentCreateModel> {
    override fun apply(documentItem: NewDocumentItemModel): DocumentCreateModel {
        return DocumentCreateModel(
                isNew = true,
                projectId = projectId,
                folderId = folderId,
                resourceId = documentItem.id,
                sourceFilePath = documentItem.file.path,
                documentName = documentItem.name,
                documentFileCategory = FileSasCategory.DOCUMENT.value,
                documentFileExtension = documentItem.file.toFileExtension().value,
                createdAt = DateTime.now(DateTimeZone.UTC),
                updatedAt = DateTime.now(DateTimeZone.UTC)
        )
    }
}
