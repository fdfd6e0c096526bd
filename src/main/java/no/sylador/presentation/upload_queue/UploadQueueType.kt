/*
 * Selects the presenter's data source: DOCUMENT or one of four blob-backed kinds.
 */
package no.sylador.presentation.upload_queue

enum class UploadQueueType {
    DOCUMENT,
    ISSUE_ENTRY,
    CHECKLIST,
    MILESTONE,
    TASK
}
