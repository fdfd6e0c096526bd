/*
 * Identifiers for the create-issue actions: camera, gallery, project documents.
 */
package no.sylador.presentation.project_issues.create_issue

enum class CreateIssueActionId {
    CAMERA,
    GALLERY,
    PROJECT_DOCUMENTS
}
