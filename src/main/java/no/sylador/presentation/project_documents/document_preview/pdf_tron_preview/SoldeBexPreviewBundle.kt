/*
 * Carries the inputs for a document preview: project, folder and document identity, revision
 * metadata, file type, a serializable payload, existing annotations and permission flags.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview

import java.io.Serializable

import no.sylador.core.mvp.bundle.ProjectIdBundle
import no.sylador.domain.repository.documents.model.DocumentAnnotation
import no.sylador.domain.repository.files.model.FileExtension

import org.joda.time.DateTime

/**
 * comparisonModels defaults to null, and readOnlyMode and isComparison default to false, so a
 * caller building a plain preview need not pass them.
 */
data class SoldeBexPreviewBundle(
    override var projectId: String,
    val folderId: String?,
    val documentKey: String?,
    val documentId: String?,
    val documentName: String?,
    val version: Int?,
    val createdAt: DateTime?,
    val author: String?,
    val documentExtension: FileExtension?,
    val serializable: Serializable,
    val annotations: List<DocumentAnnotation>,
    val canPlot: Boolean,
    val canUploadNewRevision: Boolean?,
    val readOnlyMode: Boolean = false,
    val comparisonModels: Pair<SoldeBexComparisonModel, SoldeBexComparisonModel>? = null,
    val isComparison: Boolean = false
) : ProjectIdBundle()
