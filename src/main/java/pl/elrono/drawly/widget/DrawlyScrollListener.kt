/*
 * On each onScroll event, rotates the selected entity's layer by the negated rotationDelta and
 * redraws; does nothing when no entity is selected.
 */
package pl.elrono.drawly.widget

import java.lang.ref.WeakReference
import pl.elrono.drawly.gesture.RotateGestureDetector

class DrawlyScrollListener(private val drawly: WeakReference<Drawly>) : RotateGestureDetector.ScaleListener() {
    override fun onScroll(detector: RotateGestureDetector): Boolean {
        drawly.get()?.selectedEntity?.let { entity ->
            entity.layer.postRotate(-detector.rotationDelta)
            drawly.get()?.invalidateCanvas()
        }
        return true
    }
}
