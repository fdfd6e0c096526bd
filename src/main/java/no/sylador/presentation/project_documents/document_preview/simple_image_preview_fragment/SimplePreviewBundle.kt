/*
 * Serializable image preview arguments: a String URL or a File, an optional key and an offline
 * flag.
 */
package no.sylador.presentation.project_documents.document_preview.simple_image_preview_fragment

import java.io.Serializable

class SimplePreviewBundle(
    val data: Serializable?,
    val key: String? = null,
    val offlineModePreview: Boolean = false
) : Serializable
