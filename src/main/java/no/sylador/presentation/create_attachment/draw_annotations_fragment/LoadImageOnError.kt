/*
 * Exception callback that ignores the exception and shows the fragment's load-error snackbar.
 */
package no.sylador.presentation.create_attachment.draw_annotations_fragment

internal class LoadImageOnError(val fragment: DrawAnnotationsFragment) : (Exception) -> Unit {
    override operator fun invoke(it: Exception) {
        fragment.showCouldNotLoadImageError()
    }
}
