/*
 * Carries the values that pick out a documents view inside a project, with projectId inherited
 * from ProjectIdBundle. equals, hashCode and toString are written out over all six values, as a
 * data class would generate them.
 */
package no.sylador.presentation.project_documents.documents_fragment

import no.sylador.core.mvp.bundle.ProjectIdBundle
import no.sylador.domain.repository.documents.model.DocumentNodeType
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserMode

class DocumentsBundle(
    val id: String?,
    val parentName: String?,
    val mode: DocumentBrowserMode?,
    val parentType: DocumentNodeType?,
    val showExternal: Boolean?,
    override var projectId: String
) : ProjectIdBundle() {

    /**
     * Two bundles are equal only when all six values match, with two nulls counting as equal.
     * projectId is a var, so changing it changes both equality and the hash.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is DocumentsBundle -> false
        id != other.id -> false
        parentName != other.parentName -> false
        mode != other.mode -> false
        parentType != other.parentType -> false
        showExternal != other.showExternal -> false
        projectId != other.projectId -> false
        else -> true
    }

    /**
     * When every nullable field is null, the running result stays 0 until the last step, so the
     * hash is then just projectId.hashCode().
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (parentName?.hashCode() ?: 0)
        result = 31 * result + (mode?.hashCode() ?: 0)
        result = 31 * result + (parentType?.hashCode() ?: 0)
        result = 31 * result + (showExternal?.hashCode() ?: 0)
        result = 31 * result + projectId.hashCode()
        return result
    }

    override fun toString() = "DocumentsBundle(id=$id, parentName=$parentName, mode=$mode, parentType=$parentType, showExternal=$showExternal, projectId=$projectId)"
}
