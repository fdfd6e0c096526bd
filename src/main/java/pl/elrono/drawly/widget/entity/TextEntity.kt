/*
 * Renders the text layer's string into a bitmap as wide as the view, drawn through the matrix
 * inherited from Entity. The constructor renders once without moving the entity; refresh
 * re-renders and then re-centers on the previous center. Each rebuild reuses the bitmap when its
 * size is unchanged, or else recycles it, and resets scale and the corner array that handles and
 * hit tests map through the matrix.
 */
package pl.elrono.drawly.widget.entity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import pl.elrono.drawly.layer.TextLayer

class TextEntity(textLayer: TextLayer, width: Int, height: Int) :
        Entity(textLayer, width, height) {

    val textLayer: TextLayer
        get() = layer as TextLayer

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var bitmap: Bitmap? = null

    init {
        // Placed after textPaint and bitmap are declared, so both are initialized before this
        // first render.
        rebuildBitmap(false)
    }

    override val contentHeight: Int
        get() = if (bitmap != null) bitmap!!.height else 0

    override val contentWidth: Int
        get() = if (bitmap != null) bitmap!!.width else 0

    private fun renderText(textLayer: TextLayer, targetBitmap: Bitmap?): Bitmap? {
        var targetBitmap = targetBitmap
        val desiredWidth = width

        textPaint.style = Paint.Style.FILL
        // Text size is a fraction of view width, e.g. 0.05 with width 1080 gives 54 px.
        textPaint.textSize = textLayer.style.size * width
        textPaint.color = textLayer.style.color

        // Wraps the text at the view width and centers each line.
        val staticLayout = StaticLayout(textLayer.text, textPaint, desiredWidth, Layout.Alignment.ALIGN_CENTER, 1f, 1f, true)

        val textHeight = staticLayout.height
        val heightRatio = textHeight * 1f / height

        // The bitmap is at least handleRadius of the view height, e.g. height 1000 with 60 px of
        // text gives ratio 0.06, so 130 px.
        val desiredHeight = (height * Math.max(TextLayer.Defaults.handleRadius, heightRatio)).toInt()

        if (targetBitmap != null && targetBitmap.width == desiredWidth && targetBitmap.height == desiredHeight) {
            targetBitmap.eraseColor(Color.TRANSPARENT)
        } else {
            targetBitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888)
        }

        val canvas = Canvas(targetBitmap!!)
        canvas.save()

        // Centers short text vertically, e.g. (130 - 60) / 2 shifts it by 35 px.
        if (textHeight < desiredHeight) {
            canvas.translate(0f, 0.5f * (desiredHeight - textHeight))
        }
        staticLayout.draw(canvas)

        canvas.restore()

        return targetBitmap
    }

    private fun rebuildBitmap(restoreCenter: Boolean) {

        // Captured before the bitmap changes, because center depends on the content size.
        val oldCenter = center
        val oldBitmap = bitmap

        val newBitmap = renderText(textLayer, bitmap)

        // Recycles only when renderText returned a new bitmap; a reused bitmap is still the one
        // being drawn.
        if (bitmap != null && oldBitmap != newBitmap) {
            if (bitmap != null && !bitmap!!.isRecycled) {
                bitmap!!.recycle()
            }
        }

        bitmap = newBitmap

        //calculate minimal scale
        val ww = (if (bitmap != null) bitmap!!.width else -1).toFloat()
        val wh = (if (bitmap != null) bitmap!!.height else -1).toFloat()
        // renderText makes the bitmap exactly width pixels wide, so this ratio is 1.
        val minScale = width * 1f / ww

        scale = minScale

        // The bitmap's corners in content pixels, clockwise from top-left.
        corners[0] = 0f
        corners[1] = 0f

        corners[2] = ww
        corners[3] = 0f

        corners[4] = ww
        corners[5] = wh

        corners[6] = 0f
        corners[7] = wh

        corners[8] = 0f
        corners[8] = 0f


        if (restoreCenter) {
            moveCenterTo(oldCenter)
        }
    }

    fun refresh() {
        // Text and style changes show only after this re-renders the cached bitmap.
        rebuildBitmap(true)
    }

    override fun drawContent(canvas: Canvas, drawingPaint: Paint?) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap!!, matrix, drawingPaint)
        }
    }
}
