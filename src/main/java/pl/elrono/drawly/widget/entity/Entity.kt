package pl.elrono.drawly.widget.entity

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import pl.elrono.drawly.layer.Layer
import pl.elrono.drawly.util.AngleUtils

/**
 * The layer stores position as fractions of width and height; this class turns it into pixels.
 */
abstract class Entity(val layer: Layer,
                      protected val width: Int, protected val height: Int) : Shape() {
    protected val matrix: Matrix
    private val mappedPoints: FloatArray
    protected val corners: FloatArray

    var paint: Paint = Paint()

    protected var scale = 0f

    /**
     * @return whether or not the entity is currently selected for manipulation
     */
    var isSelected: Boolean = false

    private val topLeft = PointF()
    private val topRight = PointF()
    private val bottomRight = PointF()
    private val bottomLeft = PointF()

    abstract val contentHeight: Int

    abstract val contentWidth: Int

    /**
     * @return a copy of the absolute center of the rectangle as a PointF object
     */
    val center: PointF
        get() {
            // Top-left corner plus half the scaled content. For example, x 0.1, width 1000,
            // content 500, scale 2 gives 100 + 500 = 600. Rotation and layer scale are left out
            // because they pivot on this point.
            val absoluteTranslateX = layer.x * width
            val absoluteTranslateY = layer.y * height

            val currentParamsWidth = contentWidth
            val currentParamsHeight = contentHeight

            val centerX = absoluteTranslateX + currentParamsWidth * scale * 0.5f
            val centerY = absoluteTranslateY + currentParamsHeight * scale * 0.5f
            return PointF(centerX, centerY)
        }

    /**
     * The center x of the rectangle, relative to the parent view
     *
     * @return absolute center x
     */
    val centerX: Float
        get() = layer.x * width + contentWidth * scale * 0.5f

    /**
     * The center y of the rectangle, relative to the parent view
     *
     * @return absolute center y
     */
    val centerY: Float
        get() = layer.y * height + contentHeight * scale * 0.5f

    init {
        this.matrix = Matrix()

        // Ten floats: four corners, then slots 8 and 9 holding (0,0), the top-left corner again,
        // so the frame can be closed.
        this.mappedPoints = FloatArray(10)
        this.corners = FloatArray(10)

    }

    fun draw(canvas: Canvas, drawingPaint: Paint?) {
        // The matrix must be rebuilt before drawing so position, rotation and content size are
        // current.
        updateMatrix()
        canvas.save()
        drawContent(canvas, drawingPaint)
        if (isSelected) {
            // Handles borrow drawingPaint's alpha only for this draw; the entity's own paint is
            // restored afterwards.
            val previousAlpha = paint.alpha
            if (drawingPaint != null) {
                paint.alpha = drawingPaint.alpha
            }
            drawHandles(canvas)
            paint.alpha = previousAlpha
        }
        canvas.restore()
    }

    protected abstract fun drawContent(canvas: Canvas, drawingPaint: Paint?)


    private fun drawHandles(canvas: Canvas) {
        //then draw entity's frame and handles
        matrix.mapPoints(mappedPoints, corners)
        // drawLines takes four floats per line. Offset 0 draws top and bottom edges; offset 2
        // draws the right edge and then bottom-left back to top-left.
        canvas.drawLines(mappedPoints, 0, 8, paint)
        canvas.drawLines(mappedPoints, 2, 8, paint)
    }

    /**
     * Moves the entity to a new center
     *
     * @param moveToCenter the absolute center coordinates (i.e. use 0 and 0 to align top left corners)
     */
    fun moveCenterTo(moveToCenter: PointF) {
        val currentCenter = center
        // Pixel delta is divided by view size because the layer keeps relative coordinates. For
        // example, a 200 px move in width 1000 adds 0.2.
        layer.postTranslate((moveToCenter.x - currentCenter.x) * 1f / width, (moveToCenter.y - currentCenter.y) * 1f / height)
    }

    /**
     * Centers the entity in its container (view)
     */
    fun centerInLayer() {
        moveCenterTo(PointF(width * 0.5f, height * 0.5f))
    }

    fun moveTo(x: Float, y: Float) {
        moveCenterTo(PointF(x, y))
    }

    /**
     * This method checks whether or not a given point on the screen (i.e. x and y coordinates)
     * is within this entity's area. It is used to check if user has touched this sticker
     *
     * @param point the touch point
     * @return true of the touch point is inside this 'sticker' area
     */
    fun containsPoint(point: PointF): Boolean {
        updateMatrix()
        matrix.mapPoints(mappedPoints, corners)
        topLeft.x = mappedPoints[0]
        topLeft.y = mappedPoints[1]
        topRight.x = mappedPoints[2]
        topRight.y = mappedPoints[3]
        bottomRight.x = mappedPoints[4]
        bottomRight.y = mappedPoints[5]
        bottomLeft.x = mappedPoints[6]
        bottomLeft.y = mappedPoints[7]
        // The frame may be rotated or mirrored, so it is split along the top-left to bottom-right
        // diagonal into two triangles.
        return AngleUtils.isPointInTriangle(point, topLeft, topRight, bottomRight) ||
                AngleUtils.isPointInTriangle(point, topLeft, bottomLeft, bottomRight)
    }

    protected fun updateMatrix() {
        // pre* calls apply to points in reverse order: content scale, then translation, then
        // rotation and layer scale about the center.
        matrix.reset()

        val absoluteTranslateX = layer.x * width
        val absoluteTranslateY = layer.y * height

        //get the floating point width/height

        val currentParamsWidth = contentWidth
        val currentParamsHeight = contentHeight

        //calculate the absolute center of the rectangle

        val centerX = absoluteTranslateX + currentParamsWidth * scale * 0.5f
        val centerY = absoluteTranslateY + currentParamsHeight * scale * 0.5f

        //get the independent scale and the rotation
        var rotation = layer.rotationInDegrees
        var widthScaleLocal = layer.scale
        var heightScaleLocal = layer.scale

        //if flipped update those
        if (layer.isFlipped) {
            // Mirroring x flips the direction of rotation on screen, so the angle is negated to
            // keep the visible tilt unchanged.
            rotation *= -1f
            widthScaleLocal *= -1f
        }

        matrix.preScale(widthScaleLocal, heightScaleLocal, centerX, centerY)
        matrix.preRotate(rotation, centerX, centerY)

        matrix.preTranslate(absoluteTranslateX, absoluteTranslateY)
        matrix.preScale(scale, scale)
    }
}
