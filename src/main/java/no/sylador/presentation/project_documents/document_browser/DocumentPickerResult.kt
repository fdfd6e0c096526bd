/*
 * Describes how a document pick ended, and is Serializable so it can be stored in a Bundle or
 * Intent.
 */
package no.sylador.presentation.project_documents.document_browser

import android.net.Uri
import java.io.File
import java.io.Serializable
import no.sylador.domain.repository.documents.model.DocumentNodeDetails

/**
 * Every field has a default, so DocumentPickerResult() is an UNKNOWN result with all other fields
 * null.
 */
data class DocumentPickerResult(
    val resultType: DocumentPickerResultType = DocumentPickerResultType.UNKNOWN,
    val filePath: String? = null,
    val contentUri: Uri? = null,
    val url: String? = null,
    val documentDetails: DocumentNodeDetails? = null,
    val originalImageFile: File? = null
): Serializable
