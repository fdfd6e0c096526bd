/*
 * Stacks a filled and an outline favorite icon in one frame and toggles between them. Both icons
 * fill the frame, and the isChecked setter shows one while hiding the other; a LayoutTransition
 * animates the swap. The tint comes from the FavoriteButton styleable, and only when XML
 * attributes are supplied. Clicks toggle nothing until setOnCheckChangeListener is called; after
 * that, each click flips isChecked and then reports the new value.
 */
package no.sylador.util.favorites_button

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat
import no.sylador.R
import no.sylador.core.extensions.addCircleRipple
import no.sylador.core.extensions.visibleOrInvisible

class FavoriteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * One params instance is shared by both icons, so each icon covers the whole frame.
     */
    private val matchParentParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
    )

    private val filledIcon = ImageView(context).apply {
        setImageResource(R.drawable.ic_favorite_filled)
        layoutParams = matchParentParams
    }

    private val outlineIcon = ImageView(context).apply {
        setImageResource(R.drawable.ic_favorite_border)
        layoutParams = matchParentParams
    }

    // Shows the filled icon when checked and the outline icon otherwise
    var isChecked = false
        set(checked) {
            field = checked
            filledIcon.visibleOrInvisible(checked)
            outlineIcon.visibleOrInvisible(!checked)
        }

    init {
        addCircleRipple()
        layoutTransition = LayoutTransition()

        attrs?.run {
            val array = context.obtainStyledAttributes(this, R.styleable.FavoriteButton)
            // Index 0 is the first attribute of the FavoriteButton styleable; if it is absent, the
            // tint falls back to the background color.
            val iconColor = array.getColor(0, resources.getColor(R.color.color_background))
            array.recycle()
            DrawableCompat.setTint(filledIcon.drawable, iconColor)
            DrawableCompat.setTint(outlineIcon.drawable, iconColor)
        }

        addView(filledIcon)
        addView(outlineIcon)

        // Assigning here runs the setter, so the outline icon starts visible and the filled one
        // invisible.
        isChecked = false
    }

    fun setOnCheckChangeListener(onCheckChangeListener: FavoriteButtonCheckListener) {
        setOnClickListener {
            // The state is flipped before notifying, so the listener receives the new state.
            isChecked = !isChecked
            onCheckChangeListener.onCheckChanged(isChecked)
        }
    }
}
