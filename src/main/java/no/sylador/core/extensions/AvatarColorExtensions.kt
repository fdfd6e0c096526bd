/*
 * Tints the round initials background with a colour derived from the input text, so equal inputs
 * always get equal colours.
 */
package no.sylador.core.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import no.sylador.R

fun getColoredProjectMembersInitialsBackground(context: Context, input: String?): Drawable? {
    val color = AvatarColorKey.colorForKey(input ?: "color")
    var drawable = ContextCompat.getDrawable(context, R.drawable.round_initials_background)
    if (drawable != null) {
        drawable = DrawableCompat.wrap(drawable)
        // Calling mutate() keeps the tint off the drawable state that other users of this resource
        // share.
        DrawableCompat.setTint(drawable.mutate(), color)
    }
    return drawable
}
