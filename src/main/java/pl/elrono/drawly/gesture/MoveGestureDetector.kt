package pl.elrono.drawly.gesture

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent

/**
 * Follows the focus point (the mean of all touching fingers) and reports how far it moved since
 * the last report. A finger going down or up starts again from the new focus, so the entity does
 * not jump.
 */
class MoveGestureDetector(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val listener: RotateListener
) {

    /**
     * Told of every move; returning true marks the delta as used, so the next delta is measured
     * from here.
     */
    open class RotateListener {
        open fun onRotate(detector: MoveGestureDetector): Boolean = false
    }

    private val previousFocus = PointF()
    private var inProgress = false

    /**
     * Movement of the focus point in pixels since the last used report.
     */
    val focusDelta = PointF()

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_POINTER_UP -> {
                focusOf(event, previousFocus)
                focusDelta.set(0f, 0f)
                inProgress = true
            }
            MotionEvent.ACTION_MOVE -> if (inProgress) {
                val focus = PointF()
                focusOf(event, focus)
                focusDelta.set(focus.x - previousFocus.x, focus.y - previousFocus.y)
                if (listener.onRotate(this)) {
                    previousFocus.set(focus)
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                inProgress = false
                focusDelta.set(0f, 0f)
            }
        }
        return true
    }

    /**
     * The finger that is lifting (ACTION_POINTER_UP) is left out of the mean.
     */
    private fun focusOf(event: MotionEvent, out: PointF) {
        val skipIndex = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) event.actionIndex else -1
        var sumX = 0f
        var sumY = 0f
        var count = 0
        for (i in 0 until event.pointerCount) {
            if (i == skipIndex) continue
            sumX += event.getX(i)
            sumY += event.getY(i)
            count++
        }
        if (count > 0) out.set(sumX / count, sumY / count)
    }
}
