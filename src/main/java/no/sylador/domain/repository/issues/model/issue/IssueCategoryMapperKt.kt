/*
 * Converts a remote issue category to the domain model, turning a null id or name into an empty
 * string.
 */
package no.sylador.domain.repository.issues.model.issue

import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssueCategory

fun RemoteIssueCategory.toIssueCategory(): IssueCategory =
    IssueCategory(
        id = this.id ?: "",
        name = this.name ?: "",
    )
