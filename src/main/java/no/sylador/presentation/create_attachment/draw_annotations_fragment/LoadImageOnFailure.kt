/*
 * Exception handler that discards the exception and shows the fragment's could-not-load-image
 * snackbar.
 */
package no.sylador.presentation.create_attachment.draw_annotations_fragment

internal class LoadImageOnFailure(val fragment: DrawAnnotationsFragment) : (Exception) -> Unit {
    override operator fun invoke(it: Exception) {
        fragment.showCouldNotLoadImageError()
    }
}
