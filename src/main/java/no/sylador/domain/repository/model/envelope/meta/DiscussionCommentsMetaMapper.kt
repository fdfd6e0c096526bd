/*
 * Maps remote discussion comments meta to the domain type, converting each optional part on its
 * own.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteDiscussionCommentsMeta
import no.sylador.domain.repository.comments.model.toCommentPermissionsBundle

/**
 * A null pagination or permissions bundle in the remote object stays null here and is not given a
 * default.
 */
fun toDiscussionCommentsMeta(remote: RemoteDiscussionCommentsMeta): DiscussionCommentsMeta {
    return DiscussionCommentsMeta(
        pagination = remote.pagination?.let { it.toPagination() },
        permissionsBundle = remote.permissionsBundle?.let { it.toCommentPermissionsBundle() }
    )
}
