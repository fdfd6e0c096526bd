/*
 * Holds one related documents folder as immutable data, nesting its parent reference and its
 * permission flags in two other data classes.
 */
package no.sylador.domain.repository.checklists.model.parent_checklist_node

/**
 * Every property is nullable with a null default, so a partly filled source still builds an
 * instance.
 */
data class ParentChecklistNodeRelatedDocumentsFolder(
    val id: String? = null,
    val key: Any? = null,
    val title: String? = null,
    val type: String? = null,
    val version: Any? = null,
    val unreadDocumentsCount: Number? = null,
    val unresolvedIssuesCount: Number? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val parent: ParentChecklistNodeRelatedDocumentsFolderParent? = null,
    val fileExtension: Any? = null,
    val thumbnail: Any? = null,
    val isNew: Boolean? = null,
    val permissionsBundle: ParentChecklistNodeRelatedDocumentsFolderPermissionsBundle? = null
)
