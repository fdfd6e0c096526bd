/*
 * Applies pinch scaling to the selected entity's layer, then redraws the canvas.
 */
package pl.elrono.drawly.widget

import android.view.ScaleGestureDetector
import java.lang.ref.WeakReference

class DrawlyPinchListener(private val drawly: WeakReference<Drawly>) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        drawly.get()?.selectedEntity?.let { entity ->
            entity.layer.postScale(detector.scaleFactor - 1)
            drawly.get()?.invalidateCanvas()
        }
        return true
    }
}
