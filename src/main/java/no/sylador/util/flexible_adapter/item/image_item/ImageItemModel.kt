/*
 * Holds a remote file image or a local path, a loader flag and a project id.
 */
package no.sylador.util.flexible_adapter.item.image_item

import no.sylador.domain.repository.files.model.FileImage

data class ImageItemModel(
    val fileImage: FileImage? = null,
    val filePath: String? = null,
    val isLoaderVisible: Boolean = false,
    val projectId: String
)
