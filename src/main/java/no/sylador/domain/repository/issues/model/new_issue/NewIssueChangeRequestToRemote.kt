/*
 * Copies a NewIssueChangeRequest field for field into its remote form, keeping the cost as
 * BigDecimal.
 */
package no.sylador.domain.repository.issues.model.new_issue

import no.sylador.domain.data.remote.endpoint.issues.model.new_issue.RemoteNewIssueChangeRequest

fun NewIssueChangeRequest.toRemote(): RemoteNewIssueChangeRequest =
    RemoteNewIssueChangeRequest(
        title = this.title,
        costValue = this.costValue,
        costCurrency = this.costCurrency
    )
