/*
 * Names a project checklist and, optionally, one of its items; itemId just returns
 * checklistItemId.
 */
package no.sylador.presentation.deep_link

data class ProjectChecklistNodeDeepLink(
    val projectId: String,
    val checklistId: String,
    val checklistItemId: String?
) : DeepLink() {
    val itemId: String?
        get() = checklistItemId
}
