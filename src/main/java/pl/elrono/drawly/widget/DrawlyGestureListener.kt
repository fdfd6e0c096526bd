/*
 * Forwards GestureDetector events to a weakly held Drawly: a long press brings the selected entity
 * forward, a double tap reports the selected entity, and a single tap either selects an entity or
 * reports the tap.
 */
package pl.elrono.drawly.widget

import android.view.GestureDetector
import android.view.MotionEvent
import java.lang.ref.WeakReference

class DrawlyGestureListener(private val drawly: WeakReference<Drawly>) : GestureDetector.SimpleOnGestureListener() {
    override fun onLongPress(event: MotionEvent) {
        drawly.get()?.bringSelectedEntityToFront(event)
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        drawly.get()?.selectedEntity?.let { entity ->
            drawly.get()?.callback?.onEntityDoubleTap(entity)
        }
        return true
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        // The callback fires only on a false result; a cleared reference gives null, not false, so
        // nothing is reported.
        if (drawly.get()?.selectEntityAt(event) == false) drawly.get()?.callback?.onSingleTap(event)
        return true
    }
}
