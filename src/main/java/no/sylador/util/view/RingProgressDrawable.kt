/*
 * Draws a circular outline with a filled pie wedge inside it, where the wedge grows with the
 * drawable's level from 0 to 100. Bounds changes compute the rectangle that both shapes use. Level
 * changes recompute the sweep, and `draw` rotates the canvas so the wedge starts at the top.
 */
package no.sylador.util.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics

class RingProgressDrawable(level: Int) : Drawable() {

    /**
     * These are lateinit, so `draw` throws until `setBounds` has triggered `onBoundsChange`.
     */
    private lateinit var boundsF: RectF

    private lateinit var innerBoundsF: RectF

    private var startAngle: Float = 0f

    private var sweepAngle: Float = 0f

    private var level: Int = 0

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * The inset is computed from the stroke width in `onBoundsChange`, so call this before the
     * bounds are set.
     */
    fun setStrokeWidthDp(dp: Float, dm: DisplayMetrics): Unit = paint.setStrokeWidth(dp * dm.density)

    fun setColor(color: Int) {
        this.level = color
        paint.color = color
    }

    override fun draw(canvas: Canvas) {
        // Rotating by -90 degrees around the centre moves angle 0 from three o'clock to twelve
        // o'clock.
        canvas.rotate(-90.0f, bounds.centerX().toFloat(), bounds.centerY().toFloat())
        paint.style = Paint.Style.STROKE
        canvas.drawOval(boundsF, paint)
        paint.style = Paint.Style.FILL
        canvas.drawArc(innerBoundsF, startAngle, sweepAngle, true, paint)
    }

    override fun getOpacity(): Int = paint.alpha

    override fun setAlpha(alpha: Int) = paint.setAlpha(alpha)

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // The outline and the filled arc share the same inset rectangle
        innerBoundsF = RectF(bounds)
        boundsF = innerBoundsF
        // Half the stroke plus half a pixel keeps the outline inside the bounds. A 4 px stroke
        // gives an inset of 2.5.
        val inset = 0.5f + paint.strokeWidth / 2.0f
        innerBoundsF.inset(inset, inset)
    }

    override fun onLevelChange(level: Int): Boolean {
        // Each level unit is 3.6 degrees, so level 25 gives a 90-degree sweep. The method returns
        // true only when the sweep actually changes.
        val sweep = startAngle + 360f * level / 100f
        val shouldInvalidate = sweep != sweepAngle
        sweepAngle = sweep
        return shouldInvalidate
    }

    init {
        // Property initializers have already run here, so startAngle is 0 when the constructor's
        // level is applied.
        onLevelChange(level)
    }
}
