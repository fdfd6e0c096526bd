/*
 * Local favorite entry built from a remote favorite, with every field nullable and the thumbnail
 * held as a FileImage.
 */
package no.sylador.favorites

import no.sylador.domain.repository.files.model.FileImage

data class FavoriteModel(
    val description: String?,
    val id: String?,
    val parentId: String?,
    val projectId: String?,
    val thumbnail: FileImage?,
    val title: String?,
    val type: String?,
    val documentKey: String?
)
