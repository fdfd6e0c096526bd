/*
 * Carries the related-issue total back as a serializable screen result.
 */
package no.sylador.presentation.project_issues.related_issues

import java.io.Serializable

data class RelatedIssuesResult(var relatedIssuesTotalCount: Int) : Serializable
