/*
 * Builds background drawables for list rows and sets them on views. createRippleOrStateDrawable is
 * the main entry point. When ApiLevelChecks.isLollipopOrLater() is true, it wraps the drawable
 * from createStateDrawable in a RippleDrawable masked by a rounded rectangle; otherwise it returns
 * that state drawable alone. getHighlightColor reads the theme's colorControlHighlight so callers
 * can pass it as the highlight color.
 */
package no.sylador.util.flexible

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.TypedValue
import android.view.View

import androidx.core.view.ViewCompat

import androidx.appcompat.R

import java.util.Arrays

import no.sylador.util.flexible_adapter.item.ApiLevelChecks

object DrawableFactory {

    private fun createRoundRectDrawable(color: Int): Drawable {
        // RoundRectShape takes eight values, an x and a y radius for each of the four corners, so
        // filling all of them with 3f rounds every corner by 3 pixels.
        val radii = FloatArray(8)
        Arrays.fill(radii, 3f)
        val shape = RoundRectShape(radii, null, null)
        val drawable = ShapeDrawable(shape)
        drawable.paint.color = color
        return drawable
    }

    private fun createStateDrawable(color: Int, highlightColor: Int): StateListDrawable {
        val drawable = StateListDrawable()
        // States are matched in the order they were added and the first match wins, so activated
        // takes priority and the empty catch-all state must be added last.
        drawable.addState(intArrayOf(android.R.attr.state_activated), createColorDrawable(highlightColor))
        // The pressed state is only added before Lollipop
        if (!ApiLevelChecks.isLollipopOrLater()) {
            drawable.addState(intArrayOf(android.R.attr.state_pressed), createColorDrawable(highlightColor))
        }
        drawable.addState(intArrayOf(), createColorDrawable(color))
        // The 200 ms fades between states are set only when ApiLevelChecks.isLollipopOrLater() is
        // false or ApiLevelChecks.needsFadeAnimation() is true.
        if (!ApiLevelChecks.isLollipopOrLater() || ApiLevelChecks.needsFadeAnimation()) {
            drawable.setEnterFadeDuration(200)
            drawable.setExitFadeDuration(200)
        }
        return drawable
    }

    fun getHighlightColor(context: Context): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.colorControlHighlight, typedValue, true)
        return if (ApiLevelChecks.isMarshmallowOrLater())
            context.getColor(typedValue.resourceId)
        else
            context.resources.getColor(typedValue.resourceId)
    }

    fun createColorDrawable(color: Int): ColorDrawable {
        return ColorDrawable(color)
    }

    fun createRippleOrStateDrawable(color: Int, highlightColor: Int, rippleColor: Int): Drawable {
        return if (ApiLevelChecks.isLollipopOrLater())
            // The third argument is the ripple's mask, so the ripple is clipped to the rounded
            // rectangle instead of filling the whole bounds.
            RippleDrawable(
                    ColorStateList.valueOf(rippleColor),
                    createStateDrawable(color, highlightColor),
                    createRoundRectDrawable(color))
        else
            createStateDrawable(color, highlightColor)
    }

    fun applyBackground(view: View, drawable: Drawable?) {
        ViewCompat.setBackground(view, drawable)
    }
}
