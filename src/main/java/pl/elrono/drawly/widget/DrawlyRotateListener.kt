/*
 * On each onRotate event, moves the selected entity of a weakly held Drawly by the detector's
 * focusDelta, and always consumes the event.
 */
package pl.elrono.drawly.widget

import java.lang.ref.WeakReference
import pl.elrono.drawly.gesture.MoveGestureDetector

class DrawlyRotateListener(private val drawly: WeakReference<Drawly>) : MoveGestureDetector.RotateListener() {

    override fun onRotate(detector: MoveGestureDetector): Boolean {
        drawly.get()?.moveSelectedEntity(detector.focusDelta)
        return true
    }
}
