/*
 * No-argument callback that makes the fragment drawly's undo/redo listener again, the same as
 * LoadImageOnLoaded.
 */
package no.sylador.presentation.create_attachment.draw_annotations_fragment

import kotlinx.android.synthetic.main.fragment_draw_annotations.*

internal class LoadImageOnReady(val fragment: DrawAnnotationsFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.drawly.setUndoRedoListener(fragment)
    }
}
