/*
 * Carries the gallery screen's arguments: the resource and file to show, an optional starting
 * position, and defaults of 10 for radius and 3 for prepareMoreImagesMargin.
 */
package no.sylador.presentation.gallery.fragment

import no.sylador.core.mvp.bundle.MvpBundle
import no.sylador.domain.repository.files.model.FileResourceType

data class SwipeGalleryBundle(
    val projectId: String? = null,
    val currentPosition: Int? = null,
    val resourceType: FileResourceType,
    val resourceId: String,
    val fileKey: String,
    val radius: Int = 10,
    val prepareMoreImagesMargin: Int = 3,
    val parentId: String? = null,
) : MvpBundle()
