/*
 * View, EditText and Bitmap helpers for animated height changes, throttled clicks, snapshots and
 * visibility changes. expand and collapse both measure the view, set its height to 1 pixel and run
 * an Animation that rewrites layoutParams.height on each frame, with a duration from
 * getAnimationDuration. getBitmap draws the view into a new bitmap and passes it to Bitmap.trim to
 * cut away the uniform border. The visible, invisible and gone helpers report whether they changed
 * anything, and the visibleOr pairs choose between them.
 */
package no.sylador.core.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.InputType
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.Transformation
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.animation.PathInterpolatorCompat
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

fun View.addCircleRipple() = with(TypedValue()) {
    // Resolves the borderless selectable background from the current theme, and the resourceId of
    // the filled TypedValue becomes the background.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, this, true)
    setBackgroundResource(resourceId)
}

fun View.appCompatActivity(): AppCompatActivity? {
    return context as? AppCompatActivity?
}

fun View.collapse() {
    val interpolator: Interpolator = PathInterpolatorCompat.create(0.77f, 0f, 0.175f, 1f)
    measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    val initialHeight = measuredHeight
    layoutParams.height = 1
    visibility = View.VISIBLE
    val animation: Animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            "transition: $interpolatedTime".logDebug()
            // On the last frame the view is hidden and left at 1 pixel rather than 0.
            if (interpolatedTime == 1f) {
                visibility = View.INVISIBLE
                layoutParams.height = 1
            } else {
                // Height shrinks linearly from the measured height: with initialHeight 200 and
                // interpolatedTime 0.25 it becomes 150.
                layoutParams.height = (initialHeight - initialHeight * interpolatedTime).toInt()
            }
            requestLayout()
        }

        // Returning true tells the animation framework that the view's bounds change while the
        // animation runs.
        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    animation.interpolator = interpolator
    animation.duration = getAnimationDuration(this)
    startAnimation(animation)
}

/**
 * The duration in milliseconds equals the measured height in dp, so taller views animate longer:
 * 300 px at density 2 gives 150 ms.
 */
fun getAnimationDuration(view: View): Long {
    return (view.measuredHeight.toFloat() / view.context.resources.displayMetrics.density).toLong()
}

fun View.expand() {
    val interpolator: Interpolator = PathInterpolatorCompat.create(0.77f, 0f, 0.175f, 1f)
    measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    val initialHeight = measuredHeight
    layoutParams.height = 1
    visibility = View.VISIBLE
    val animation: Animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            "transition: $interpolatedTime".logDebug()
            // Earlier frames use initialHeight times interpolatedTime; the final frame switches to
            // WRAP_CONTENT so the expanded view can still resize with its content afterwards.
            layoutParams.height =
                if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (initialHeight * interpolatedTime).toInt()
            requestLayout()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    animation.interpolator = interpolator
    animation.duration = getAnimationDuration(this)
    startAnimation(animation)
}

/**
 * throttleFirst passes the first click and drops any further clicks within the next 500 ms, then
 * delivers events on the Android main thread.
 */
fun View.filteredClicks(): Observable<Unit> =
    clicks().throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())

fun View.getBitmap(): Bitmap {
    // Uses the view's current laid-out size; Bitmap.createBitmap throws if width or height is 0,
    // so the view must already be laid out.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    bitmap.setHasAlpha(true)
    val canvas = Canvas(bitmap)
    draw(canvas)
    return bitmap.trim()
}

/**
 * Returns true only when the view was VISIBLE; an INVISIBLE view stays INVISIBLE and false is
 * returned.
 */
fun View.gone(): Boolean {
    if (visibility == View.VISIBLE) {
        visibility = View.GONE
        return true
    }
    return false
}

fun TextView.handleDoneImeAction(block: () -> Unit) {
    // Both the keyboard's Done action and a hardware Enter key-down run block and are consumed;
    // every other action or key event, Enter key-up included, returns false and keeps its default
    // handling.
    setOnEditorActionListener { _, actionId, _ ->
        return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
            block()
            true
        } else false
    }
    setOnKeyListener { _, keyCode, event ->
        return@setOnKeyListener if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            block()
            true
        } else false
    }
}

fun View.invisible(): Boolean {
    if (visibility == View.VISIBLE) {
        visibility = View.INVISIBLE
        return true
    }
    return false
}

/**
 * Only VISIBLE counts; INVISIBLE and GONE both read as false.
 */
val View.isVisible
    get() = visibility == View.VISIBLE

fun EditText.setupEditTextWrapping() {
    imeOptions = EditorInfo.IME_ACTION_DONE
    // setRawInputType changes only what the keyboard is told, so the keyboard shows Done and
    // capitalises sentences while the EditText keeps its own line settings.
    setRawInputType(
        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
    )
}

/**
 * Crops away rows and columns whose pixels all equal color, by comparing each row or column with
 * an array filled with that color. Example: a 10x10 bitmap with content only in rows 3 to 5 and
 * columns 2 to 6 gives top 3, bottom 6, left 2, right 7 and a 5x3 result. If every pixel equals
 * color, no bound moves and the full-size region is returned.
 */
fun Bitmap.trim(color: Int = Color.TRANSPARENT): Bitmap {
    var height = height
    var width = width

    var left = 0
    var right = width
    var top = 0
    var bottom = height

    val emptyRow = IntArray(width) { color }
    val curRow = IntArray(width)
    run topY@{
        var curY = top
        while (curY < height) {
            getPixels(curRow, 0, width, 0, curY, width, 1)
            if (!emptyRow.contentEquals(curRow)) { //row not empty
                top = curY //this is the upmost nonempty row
                return@topY //break
            }
            curY++
        }
    }
    // Scans every row from top without stopping, so bottom ends one past the last non-empty row
    // even when empty rows lie between content.
    for (x in top until height) {
        getPixels(curRow, 0, width, 0, x, width, 1)
        if (!emptyRow.contentEquals(curRow)) { //row not empty
            bottom = x + 1 //just below the bottom nonempty row
        }
    }
    // Column checks cover only rows from top until bottom, so pixels outside the vertical bounds
    // cannot widen the crop.
    val emptyCol = IntArray(bottom - top) { color }
    val curCol = IntArray(bottom - top)
    for (x in left until width) {
        getPixels(curCol, 0, 1, x, top, 1, bottom - top)
        if (!emptyCol.contentEquals(curCol)) { //column not empty
            left = x
            break //this is the left-most nonempty column
        }
    }
    // The scan stops at left, since no non-empty column can lie to its left.
    for (x in width - 1 downTo left) {
        getPixels(curCol, 0, 1, x, top, 1, bottom - top)
        if (!emptyCol.contentEquals(curCol)) { //column not empty
            right = x + 1
            break //just right of the right-most nonempty column
        }
    }
    return Bitmap.createBitmap(this, left, top, right - left, bottom - top)
}

/**
 * Returns true when a view that was INVISIBLE or GONE is now shown, and false if it was already
 * VISIBLE.
 */
fun View.visible(): Boolean {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
        return true
    }
    return false
}

/**
 * make selects visible() or invisible(), and their Boolean result is dropped.
 */
fun View.visibleOrInvisible(make: Boolean) {
    if (make) visible() else invisible()
}

fun View.visibleOrGone(make: Boolean) {
    if (make) visible() else gone()
}
