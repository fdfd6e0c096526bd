/*
 * Serializable video viewer arguments: a String path or a File, plus an offline flag.
 */
package no.sylador.presentation.project_documents.document_preview.video_viewer

import java.io.Serializable

class VideoViewerBundle(val data: Serializable?, val offlineModePreview: Boolean) : Serializable
