/*
 * Describes a checklist tied to an annotation through its own id, a parent id, a project id, a
 * name and a position name, all nullable.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.repository.model.BaseModel

data class AnnotationChecklist(
        val id: String?,
        val parentId: String?,
        val projectId: String?,
        val name: String?,
        val positionName: String?
) : BaseModel() {
        override fun toString(): String {
                return "AnnotationChecklist(id=$id, parentId=$parentId, projectId=$projectId, name=$name, positionName=$positionName)"
        }
}
