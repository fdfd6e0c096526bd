/*
 * Bundles what an annotation points to: two ids, a title, an optional checklist and the
 * permissions that apply to it.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.repository.model.BaseModel

/**
 * Only the permission bundle is non-null, so every instance must be built with one.
 */
data class AnnotationResource(
        val id: String?,
        val uniqueId: String?,
        val title: String?,
        val checklist: AnnotationChecklist?,
        val permissionsBundle: AnnotationResourcePermissionBundle
) : BaseModel() {
        override fun toString(): String {
                return "AnnotationResource(id=$id, uniqueId=$uniqueId, title=$title, checklist=$checklist, permissionsBundle=$permissionsBundle)"
        }
}
