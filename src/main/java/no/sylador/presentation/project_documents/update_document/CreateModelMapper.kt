/*
 * Maps a DocumentUpdateModel into a DocumentCreateModel for a new revision of an existing
 * resource, so the update presenter can persist it through its DAO. The project id is fixed per
 * mapper instance. The category is always DOCUMENT, the extension and source path come from the
 * picked file, and both timestamps take the current UTC time.
 */
package no.sylador.presentation.project_documents.update_document

import io.reactivex.functions.Function
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.model.DocumentCreateModel
import no.sylador.domain.repository.files.model.FileSasCategory
import no.sylador.domain.repository.files.model.toFileExtension
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class CreateModelMapper(private val projectId: String) :
    Function<DocumentUpdateModel, DocumentCreateModel> {
    override fun apply(it: DocumentUpdateModel): DocumentCreateModel {
        return DocumentCreateModel(
            isNew = false,
            projectId = projectId,
            resourceId = it.id,
            documentKey = it.documentKey,
            documentName = it.name,
            documentComment = it.comment,
            documentFileCategory = FileSasCategory.DOCUMENT.value,
            documentFileExtension = it.file.toFileExtension().value,
            sourceFilePath = it.file.path,
            createdAt = DateTime.now(DateTimeZone.UTC),
            updatedAt = DateTime.now(DateTimeZone.UTC)
        )
    }
}
