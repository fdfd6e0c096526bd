package no.sylador.domain.repository.comments.model

/**
 * API class to local model
 */
fun RemoteCommentHistory.toCommentHistory() =
        CommentHistory(newComment, oldComment, updatedAt)
