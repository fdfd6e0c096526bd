/*
 * Enumerates the categories a FileSasRequest can carry, each paired with snake_case text in value.
 * UNKNOWN is the request's default. The project categories share the project_ prefix and then
 * split into common, document, issue, milestone and checklist item.
 */
package no.sylador.domain.repository.files.model

enum class FileSasCategory(val value: String) {
    DOCUMENT("document"),
    PROJECT_COMMON_HERO_IMAGE("project_common_hero_image"),
    PROJECT_DOCUMENT_DRAWING("project_document_drawing"),
    PROJECT_DOCUMENT_QUALITY_DESCRIPTION("project_document_quality_description"),
    PROJECT_DOCUMENT_CONTRACT("project_document_contract"),
    PROJECT_DOCUMENT_OTHER("project_document_other"),
    PROJECT_ISSUE_PHOTO("project_issue_photo"),
    PROJECT_MILESTONE_PHOTO("project_milestone_photo"),
    PROJECT_CHECKLIST_ITEM_PHOTO("project_checklist_item_photo"),
    UNKNOWN("unknown")
}
