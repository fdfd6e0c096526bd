/*
 * Pairs nullable pagination with a nullable comment permissions bundle.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.repository.comments.model.CommentPermissionsBundle

data class DiscussionCommentsMeta(

    val pagination: Pagination?,
    val permissionsBundle: CommentPermissionsBundle?

) : BaseMeta()
