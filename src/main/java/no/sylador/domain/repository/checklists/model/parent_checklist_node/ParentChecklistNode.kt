/*
 * Holds a parent checklist node in which every field is optional and defaults to null, so partial
 * data can still build an instance. Its only logic joins the position name and node name into a
 * description.
 */
package no.sylador.domain.repository.checklists.model.parent_checklist_node

data class ParentChecklistNode(
    val id: String? = null,
    val parentId: String? = null,
    val name: String? = null,
    val position: Int? = null,
    val positionName: String? = null,
    val isParentOfChecklistItems: Boolean? = null,
    val openItemsCount: Int? = null,
    val inProgressItemsCount: Any? = null,
    val completeItemsCount: Int? = null,
    val verifiedItemsCount: Any? = null,
    val totalItemsCount: Int? = null,
    val progress: Any? = null,
    val relatedDocumentsFolder: ParentChecklistNodeRelatedDocumentsFolder? = null,
    val isNameTranslated: Boolean? = null,
    val relatedDocumentsCount: Int? = null,
) {
    /**
     * Returns null unless both parts have non-blank text. For example, positionName "3" and name
     * "Hull" give "3. Hull".
     */
    fun buildDescription(): String? {
        return if (positionName.isNullOrBlank() || name.isNullOrBlank()) {
            null
        } else "$positionName. $name"
    }
}
