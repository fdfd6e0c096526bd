/*
 * Draws a shaded overlay with a dashed square window centered in the view, and copies the pixels
 * under that window out of another view as a Bitmap. onLayout sizes the square from the padded
 * size. onDraw fills everything outside the square. captureCrop renders a given view offscreen and
 * cuts the square out of it. The square's edges survive state saving through SavedState.
 */
package no.sylador.presentation.create_attachment.crop_image_fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Region
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View

import timber.log.Timber
import kotlin.math.min
import no.sylador.core.extensions.dpToPx

class CropRectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The padded content size, set in onLayout. Both stay 0 until the first layout, and
     * captureCrop returns null while either is 0.
     */
    var viewWidth: Int = 0
    var viewHeight: Int = 0

    /**
     * The crop window in view coordinates. onLayout rewrites it on every pass, and
     * CropImageFragment reads it to size its container.
     */
    var clipRect = Rect()
    var clipRectPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var overlayPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Sets up a dashed stroke for the window's edge and a fill for the area outside it.
     */
    init {

        clipRectPaint.apply {
            style = Paint.Style.STROKE
            color = 0xFF979797.toInt()
            strokeWidth = 8.dpToPx()
            pathEffect = DashPathEffect(floatArrayOf(23f, 24f), 0f)
        }

        overlayPaint.apply {
            style = Paint.Style.FILL
            color = 0xCC303030.toInt()
        }
    }

    fun captureCrop(view: View): Bitmap? {

        // Works on a copy, so the crop and the log line use one fixed set of edges rather than the
        // shared field.
        val copyClipRect = Rect(clipRect)
        var output: Bitmap? = null

        if (viewWidth > 0 && viewHeight > 0) {

            val bitmap = Bitmap.createBitmap(
                viewWidth,
                viewHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)

            // The drawn view lands at the canvas origin, so clipRect coordinates are taken as
            // positions inside that view.
            view.layout(view.left, view.top, view.right, view.bottom)
            view.draw(canvas)

            // The rectangle must lie within the snapshot, or Bitmap.createBitmap throws.
            output = Bitmap.createBitmap(
                bitmap,
                copyClipRect.left,
                copyClipRect.top,
                copyClipRect.width(),
                copyClipRect.height(),
                null,
                false
            )

        } else {

            // With no size yet, this asks for a layout so a later call can succeed, and returns
            // null now.
            requestLayout()
        }

        // Logs only when a Timber tree is planted.
        if(Timber.treeCount() > 0) Timber.d("vw: $viewWidth, vh: $viewHeight $copyClipRect bitmap: $output")

        return output
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.apply {

            // Excluding the window from the clip keeps the fill outside it. The outline is drawn
            // under the same clip, so only the half of the stroke lying outside the window shows.
            clipRect(clipRect, Region.Op.DIFFERENCE)
            drawRect(0f,0f, this@CropRectView.width.toFloat(), this@CropRectView.height.toFloat(), overlayPaint)
            drawRect(clipRect, clipRectPaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        viewWidth = width - paddingLeft - paddingRight
        viewHeight = height - paddingTop - paddingBottom


        // The side of the square is 90% of the shorter padded side. Example: 1080x1920 with no
        // padding gives r = 486 and center (540, 960), so the rect is 54,474,1026,1446.
        val r = min(viewWidth, viewHeight) * 0.90f * 0.5f // 90% of smallest
        val cx = viewWidth * 0.5f
        val cy = viewHeight * 0.5f

        val mRectLeft = (cx - r).toInt()
        val mRectTop = (cy - r).toInt()
        val mRectRight = (cx + r).toInt()
        val mRectBottom = (cy + r).toInt()
        clipRect.set(mRectLeft, mRectTop, mRectRight, mRectBottom)

        if(Timber.treeCount() > 0) Timber.d(clipRect.toShortString())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes each spec's size whatever its mode, replacing super's result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val width: Int
        val height: Int

        width = widthSize // Not showing some kind of shit behavior like WRAP_CONTENT
        height = heightSize // Not showing some kind of shit behavior like WRAP_CONTENT

        setMeasuredDimension(width, height)
    }

    /**
     * Stores the window's four edges alongside the parent state.
     */
    override fun onSaveInstanceState(): Parcelable? {

        val superState = super.onSaveInstanceState()

        val ss = SavedState(superState!!)
        ss.top = clipRect.top
        ss.left = clipRect.left
        ss.right = clipRect.right
        ss.bottom = clipRect.bottom

        return ss
    }

    /**
     * States of any other type go straight to super. The restored rect lasts only until the next
     * onLayout, which recomputes it from the size.
     */
    override fun onRestoreInstanceState(state: Parcelable) {

        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        val ss = state as SavedState?
        super.onRestoreInstanceState(ss!!.superState)
        clipRect.set(ss.left, ss.top, ss.right, ss.bottom)
        invalidate()
    }

    class SavedState : BaseSavedState {

        var left: Int = 0
        var top: Int = 0
        var right: Int = 0
        var bottom: Int = 0

        constructor(superState: Parcelable) : super(superState)

        /**
         * Reads the edges in the order writeToParcel writes them: left, top, right, bottom.
         */
        constructor(parcel: Parcel) : super(parcel) {
            left = parcel.readInt()
            top = parcel.readInt()
            right = parcel.readInt()
            bottom = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeInt(left)
            parcel.writeInt(top)
            parcel.writeInt(right)
            parcel.writeInt(bottom)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            //required field that makes Parcelables from a Parcel
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
