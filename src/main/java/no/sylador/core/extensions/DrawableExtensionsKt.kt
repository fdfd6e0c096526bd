/*
 * Makes drawables from theme attributes or drawable resources, optionally faded or tinted, and
 * sets a tinted compound drawable on one chosen side of a TextView. Each path calls mutate() on
 * the drawable before changing its alpha or tint, and tinting goes through DrawableCompat.wrap and
 * setTint. The top-level functions that take a nullable context do the work, and the Context
 * extensions at the end only forward to them.
 */
package no.sylador.core.extensions

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Reads the resource id the theme attribute points to, recycles the typed array, then loads that
 * drawable; a null context or theme gives null.
 */
fun resolveAttrDrawable(context: Context?, @AttrRes attr: Int, alpha: Float = 1f): Drawable? =
        context?.theme?.obtainStyledAttributes(intArrayOf(attr))?.run {
            val id = getResourceId(0, 0)
            recycle()
            context?.run {
                // mutate() keeps the alpha change off other drawables loaded from the same
                // resource, which share their state by default.
                ContextCompat.getDrawable(this, id)?.mutate()?.apply {
                    // Alpha is a fraction from 0 to 1, scaled to the 0-255 range that drawables
                    // use: 0.5 gives 127.
                    setAlpha((alpha * 255).toInt())
                }
            }
        }

fun resolveTintedAttrDrawable(
        context: Context?,
        @AttrRes attr: Int,
        @ColorRes color: Int
): Drawable? = context?.run {
    resolveAttrDrawable(context, attr)?.mutate()?.run {
        // Wrapping lets setTint work through DrawableCompat on every API level, and the wrapped
        // drawable, not the original, is the one returned.
        val wrapped = DrawableCompat.wrap(this)
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, color))
        wrapped
    }
}

fun getTintedDrawable(
        context: Context?,
        @DrawableRes drawableRes: Int,
        @ColorRes color: Int
): Drawable? = context?.run {
    ContextCompat.getDrawable(context, drawableRes)
            ?.mutate()
            ?.run {
                val wrapped = DrawableCompat.wrap(this)
                DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, color))
                wrapped
            }
}

fun TextView.tintCompoundDrawablesWithIntrinsicBounds(
        @ColorRes color: Int,
        @DrawableRes drawableRes: Int,
        compoundDrawablePlace: CompoundDrawablePlace
) {
    ContextCompat.getDrawable(context, drawableRes)?.mutate()?.run {
        val wrapped = DrawableCompat.wrap(this)
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, color))
        // Only the chosen side gets the drawable; the other three sides are set to null, which
        // clears any drawable they held.
        when (compoundDrawablePlace) {
            CompoundDrawablePlace.LEFT ->
                setCompoundDrawablesWithIntrinsicBounds(wrapped, null, null, null)
            CompoundDrawablePlace.TOP ->
                setCompoundDrawablesWithIntrinsicBounds(null, wrapped, null, null)
            CompoundDrawablePlace.RIGHT ->
                setCompoundDrawablesWithIntrinsicBounds(null, null, wrapped, null)
            CompoundDrawablePlace.BOTTOM ->
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, wrapped)
        }
    }
}

fun TextView.tintCompoundDrawablesWithIntrinsicBoundsWithAttrColor(
        @AttrRes colorAttr: Int,
        @DrawableRes drawableRes: Int,
        compoundDrawablePlace: CompoundDrawablePlace
) {
    // The color comes from the theme attribute and defaults to black when the attribute holds no
    // resource id; the value after the elvis is used only when the theme lookup itself yields
    // null.
    val color =
            context?.theme?.obtainStyledAttributes(intArrayOf(colorAttr))?.run {
                val id = getResourceId(0, android.R.color.black)
                recycle()
                context?.run {
                    ContextCompat.getColor(this, id)
                }
            } ?: Color.parseColor("#fff")

    ContextCompat.getDrawable(context, drawableRes)?.mutate()?.run {
        val wrapped = DrawableCompat.wrap(this)
        DrawableCompat.setTint(wrapped, color)
        when (compoundDrawablePlace) {
            CompoundDrawablePlace.LEFT ->
                setCompoundDrawablesWithIntrinsicBounds(wrapped, null, null, null)
            CompoundDrawablePlace.TOP ->
                setCompoundDrawablesWithIntrinsicBounds(null, wrapped, null, null)
            CompoundDrawablePlace.RIGHT ->
                setCompoundDrawablesWithIntrinsicBounds(null, null, wrapped, null)
            CompoundDrawablePlace.BOTTOM ->
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, wrapped)
        }
    }
}

/**
 * JvmName is needed because this extension and the top-level function of the same name would
 * compile to the same JVM signature, (Context, int, float).
 */
@JvmName("resolveAttrDrawableOf")
fun Context.resolveAttrDrawable(@AttrRes attr: Int, alpha: Float = 1f): Drawable? =
        resolveAttrDrawable(this, attr, alpha)

@JvmName("resolveTintedAttrDrawableOf")
fun Context.resolveTintedAttrDrawable(@AttrRes attr: Int, @ColorRes color: Int): Drawable? =
        resolveTintedAttrDrawable(this, attr, color)

@JvmName("getTintedDrawableOf")
fun Context.getTintedDrawable(@DrawableRes drawableRes: Int, @ColorRes color: Int): Drawable? =
        getTintedDrawable(this, drawableRes, color)
