/*
 * Kinds of resource a blob can belong to, each with a private snake_case label.
 */
package no.sylador.domain.repository.blobs.model

enum class BlobResourceType(private val text: String) {
    /**
     * The label is entry_image, which differs from the constant's name.
     */
    ENTRY_MULTI_IMAGE("entry_image"),
    ENTRY_SNIPPET("entry_snippet"),
    ISSUE_IMAGE("issue_image"),
    ISSUE_SNIPPET("issue_snippet"),
    DOCUMENT("document"),
    DOCUMENT_REVISION("document_revision"),
    CHECKLIST_IMAGE("checklist_image"),
    MILESTONE_IMAGE("milestone_image"),
    FORM_IMAGE("form_image"),
    PROJECT_HERO_IMAGE("project_hero_image"),
    ORGANIZATION_HERO_IMAGE("organization_hero_image"),
    ORGANIZATION_LOGO("organization_logo"),
    TASK_IMAGE("task_image"),
    UNKNOWN("unknown");
}
