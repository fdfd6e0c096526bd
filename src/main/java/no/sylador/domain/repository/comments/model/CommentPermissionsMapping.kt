package no.sylador.domain.repository.comments.model

/**
 * API class to local model
 */
fun RemoteCommentPermissionsBundle.toCommentPermissionsBundle() =
        CommentPermissionsBundle(canViewCommentsModule ?: false, canCreateComment ?: false)
