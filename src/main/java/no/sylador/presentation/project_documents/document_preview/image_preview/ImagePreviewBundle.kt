package no.sylador.presentation.project_documents.document_preview.image_preview

import java.io.Serializable
import no.sylador.core.mvp.bundle.ProjectIdBundle

/**
 * One image to show full screen: a local File or the URL of a stored image with its key. With
 * canRemove the screen offers to remove the image, and answers the request with an
 * ImagePreviewResult.
 */
data class ImagePreviewBundle(
    val data: Serializable,
    val imageKey: String? = null,
    override var projectId: String = "",
    val canRemove: Boolean = false
) : ProjectIdBundle()
