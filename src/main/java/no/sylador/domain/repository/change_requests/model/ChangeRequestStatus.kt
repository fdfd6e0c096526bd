/*
 * Change-request statuses, each paired with its lowercase string value.
 */
package no.sylador.domain.repository.change_requests.model

enum class ChangeRequestStatus(val value: String) {
    PENDING("pending"),
    RESOLVED("resolved"),
    ACCEPTED("accepted"),
    REJECTED("rejected"),
    DELETED("deleted"),
    UNKNOWN("unknown")
}
