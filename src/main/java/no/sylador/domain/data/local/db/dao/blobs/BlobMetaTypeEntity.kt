/*
 * Kind of item a blob belongs to, stored in BlobEntity's meta_type column. Each constant,
 * including UNKNOWN, carries a private lowercase text label.
 */
package no.sylador.domain.data.local.db.dao.blobs

enum class BlobMetaTypeEntity(private val text: String) {

    ENTRY_MULTI_IMAGE("entry_image"),

    ENTRY_SNIPPET("entry_snippet"),

    ISSUE_IMAGE("issue_image"),

    ISSUE_SNIPPET("issue_snippet"),

    DOCUMENT("document"),

    DOCUMENT_REVISION("document_revision"),

    CHECKLIST_IMAGE("checklist_image"),

    MILESTONE_IMAGE("milestone_image"),

    PROJECT_HERO_IMAGE("project_hero_image"),

    FORM_IMAGE("form_image"),

    ORGANIZATION_HERO_IMAGE("organization_hero_image"),

    ORGANIZATION_LOGO("organization_logo"),

    TASK_IMAGE("task_image"),

    UNKNOWN("unknown")
}
