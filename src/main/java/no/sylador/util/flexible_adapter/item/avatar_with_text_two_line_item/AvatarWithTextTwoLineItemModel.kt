package no.sylador.util.flexible_adapter.item.avatar_with_text_two_line_item

import android.graphics.drawable.Drawable

import java.io.Serializable

/**
 * Data model for an item with an avatar and two lines of text.
 */
data class AvatarWithTextTwoLineItemModel(
        val id: String? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val imageSource: Drawable? = null,
        val background: Drawable? = null,
        val data: Serializable? = null,
        val inverse: Boolean = false
)
