/*
 * No-argument callback that registers the fragment again as the undo/redo listener on its drawly
 * view.
 */
package no.sylador.presentation.create_attachment.draw_annotations_fragment

import kotlinx.android.synthetic.main.fragment_draw_annotations.*

internal class LoadImageOnLoaded(val fragment: DrawAnnotationsFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.drawly.setUndoRedoListener(fragment)
    }
}
