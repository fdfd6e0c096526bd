/*
 * Names the referer of a members-for-issue request, each with a private string value.
 */
package no.sylador.domain.repository.project_members.model

enum class MembersForIssueReferer(private val value: String) {

    NOTIFICATION("notification")
}
