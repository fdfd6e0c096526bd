package no.sylador.domain.repository.comments.model

/**
 * API class to local model
 */
fun RemoteCommentEditingPermissionsBundle.toCommentEditingPermissionsBundle() =
        CommentEditingPermissionsBundle(canUpdate ?: false, canRemove ?: false)
