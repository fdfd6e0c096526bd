package pl.elrono.drawly.widget

import android.view.MotionEvent
import pl.elrono.drawly.widget.entity.Entity

/**
 * What Drawly tells its host about the entities on the canvas.
 */
interface EventCallback {

    /**
     * The selection changed; null when nothing is selected any more.
     */
    fun onEntitySelected(entity: Entity?)

    fun onEntityDoubleTap(entity: Entity)

    /**
     * A tap that hit no entity.
     */
    fun onSingleTap(event: MotionEvent)
}
