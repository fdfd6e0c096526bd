/*
 * Launch arguments for the gallery; projectId and currentPosition may be absent, while radius and
 * prepareMoreImagesMargin default to 10 and 3.
 */
package no.sylador.presentation.gallery

import no.sylador.core.mvp.bundle.MvpBundle
import no.sylador.domain.repository.files.model.FileResourceType

data class ImagesGalleryBundle(
    val projectId: String? = null,
    val currentPosition: Int? = null,
    val resourceType: FileResourceType,
    val resourceId: String,
    val fileKey: String,
    val radius: Int = 10,
    val prepareMoreImagesMargin: Int = 3
) : MvpBundle()
