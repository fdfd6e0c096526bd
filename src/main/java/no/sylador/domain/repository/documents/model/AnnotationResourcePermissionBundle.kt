/*
 * Holds three flags for allowed annotation actions, each false when not passed, so omitted flags
 * deny.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.repository.model.BaseModel

class AnnotationResourcePermissionBundle(
        val canUnlink: Boolean = false,
        val canLinkIssue: Boolean = false,
        val canEditDetails: Boolean = false
) : BaseModel()
