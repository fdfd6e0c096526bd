/*
 * Holds an edited comment's id and its new text, returned to the comments screen.
 */
package no.sylador.presentation.resource_comments

import no.sylador.domain.repository.model.BaseModel

data class ResourceCommentsEditResult(val commentId: String, val newComment: String) : BaseModel()
