/*
 * Shows one chat comment in a FlexibleAdapter list. The adapter creates a CommentViewHolder from
 * the core_item_comment layout, and bindViewHolder passes the item's CommentItemModel to the
 * holder's bind, which fills the initials, author, time and message views. An edited comment gets
 * a trailing label styled by formatMessage. The popup menu is shown only when the model allows
 * update or removal.
 */
package no.sylador.util.flexible_adapter.item.comment

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import no.sylador.R
import no.sylador.core.extensions.getColoredProjectMembersInitialsBackground
import no.sylador.core.extensions.toFormattedDateTime
import no.sylador.core.extensions.visibleOrGone
import no.sylador.util.flexible.FlexibleViewHolder

class CommentItem(
    val model: CommentItemModel
) : AbstractFlexibleItem<CommentItem.CommentViewHolder>() {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: CommentViewHolder,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        // Payloads are ignored, so every rebind redraws all views from the model.
        holder.bind(model)
    }

    override fun equals(other: Any?): Boolean {
        if (other is CommentItem) {
            // Equality means referring to the same model instance, so two items that wrap equal
            // but separate model copies are not equal.
            return model === other.model
        }
        return false
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): CommentViewHolder {
        return CommentViewHolder(view, adapter)
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun getLayoutRes(): Int {
        return R.layout.core_item_comment
    }

    class CommentViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter, false) {

        private val initialsView: TextView =
            view.findViewById<AppCompatTextView>(R.id.view_chat_comment_initials_text_view)
        private val authorView: TextView =
            view.findViewById<AppCompatTextView>(R.id.view_chat_comment_author_text_view)
        private val timeSinceView: TextView =
            view.findViewById<AppCompatTextView>(R.id.view_chat_comment_time_since_text_view)
        private val messageView: TextView =
            view.findViewById<AppCompatTextView>(R.id.view_chat_comment_message_text_view)
        private val popupMenuView: ImageView = view.findViewById(R.id.view_chat_comment_popup_menu)

        private val context: Context = view.context
        private val editedText = context.getString(R.string.core_comment_edited)

        private fun formatMessage(comment: String, edited: Boolean): SpannableString {
            val formattedString = if (edited) {
                SpannableString("$comment $editedText")
            } else {
                SpannableString(comment)
            }
            if (edited) {
                // The span starts at comment.length, which is the added space, and ends at
                // comment.length + editedText.length + 1, the end of the string; for a 5-character
                // comment and a 6-character label the text has 12 characters and the span covers 5
                // to 12.
                formattedString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.issues_entry_mention)),
                    comment.length,
                    comment.length + editedText.length + 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                // The same label tail is also drawn at 85 percent of the normal text size.
                formattedString.setSpan(
                    RelativeSizeSpan(0.85f),
                    comment.length,
                    comment.length + editedText.length + 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            return formattedString
        }

        fun bind(model: CommentItemModel) {
            initialsView.text = model.initials ?: ""
            // A model without an author uses the "default" key for the initials background.
            val initialsBackground = getColoredProjectMembersInitialsBackground(
                context, model.author?.username ?: "default"
            )
            initialsView.background = initialsBackground
            // Only the author's last name is shown, and a missing author leaves the field blank.
            authorView.text = model.author?.lastName ?: ""
            timeSinceView.text = model.createdAt?.toFormattedDateTime()
            messageView.text = formatMessage(model.comment ?: "", model.edited)
            // Click listeners are bound on each bind, even when the menu is hidden.
            popupMenuView.visibleOrGone(model.canUpdate || model.canRemove)
            bindClickListeners(popupMenuView)
        }
    }
}
