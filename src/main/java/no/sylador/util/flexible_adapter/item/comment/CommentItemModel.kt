/*
 * Data bound by CommentItem; its three flags control the popup menu's visibility and the edited
 * label.
 */
package no.sylador.util.flexible_adapter.item.comment

import no.sylador.domain.repository.comments.model.author.SimpleChatUser
import org.joda.time.DateTime

data class CommentItemModel(
    val id: String?,
    val comment: String?,
    val createdAt: DateTime?,
    val author: SimpleChatUser?,
    val initials: String?,
    val canUpdate: Boolean,
    val canRemove: Boolean,
    val edited: Boolean
)
