/*
 * Carries an issue id, a checklist item id and a project id, each nullable, as one value.
 */
package no.sylador.domain.service.create_issue_service

data class IssueWithChecklistToAssign(val issueId: String?,
                                      val checklistItemId: String?,
                                      val projectId: String?)
