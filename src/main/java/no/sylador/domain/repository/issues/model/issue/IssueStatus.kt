package no.sylador.domain.repository.issues.model.issue

/**
 * QUEUED and QUEUED_UPLOAD_FAILED mark issues still waiting in the local upload queue.
 */
enum class IssueStatus {
    OPEN,
    RESOLVED,
    REOPENED,
    QUEUED,
    QUEUED_UPLOAD_FAILED,
    UNKNOWN
}
