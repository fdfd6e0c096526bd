/*
 * Converts comments between layers. toComment turns an API RemoteComment into a Comment, and
 * toItem turns a Comment into a CommentItem for the list adapter.
 */
package no.sylador.domain.repository.comments.model

import no.sylador.domain.repository.comments.model.author.SimpleChatUserMapper
import no.sylador.util.flexible_adapter.item.comment.CommentItem
import no.sylador.util.flexible_adapter.item.comment.CommentItemModel

/**
 * Convert local model to view class
 */
fun Comment.toItem(): CommentItem {
    // Initials take the first character of the first name and of the last name, with an empty part
    // when either is missing. First name "Ann" and last name "Berg" give "AB", and a null author
    // gives "". The last argument is true only when there is at least one history entry.
    return CommentItem(CommentItemModel(
            id,
            comment,
            createdAt,
            author,
            "${author?.firstName?.firstOrNull() ?: ""}${author?.lastName?.firstOrNull() ?: ""}",
            editingPermissionsBundle.canUpdate,
            editingPermissionsBundle.canRemove,
            !commentHistory.isNullOrEmpty()))
}

/**
 * API class to local model
 */
fun RemoteComment.toComment() =
        Comment(
                id,
                comment,
                createdAt,
                commentHistory?.map { it.toCommentHistory() },
                author?.let(SimpleChatUserMapper::toSimpleChatUser),
                permissionsBundle!!.toCommentEditingPermissionsBundle())
