/*
 * Holds a list of gallery models together with an integer position.
 */
package no.sylador.presentation.gallery.fragment

data class CurrentImageSet(
    val position: Int,
    val models: List<SwipeGalleryModel>
)
