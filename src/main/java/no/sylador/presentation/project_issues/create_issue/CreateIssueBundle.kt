/*
 * Input for creating an issue. Every field has a default: an empty project id, no picker result,
 * no checklist node id and isPickingCreatedIssue false.
 */
package no.sylador.presentation.project_issues.create_issue

import no.sylador.core.mvp.bundle.ProjectIdBundle
import no.sylador.presentation.project_documents.document_browser.DocumentPickerResult

data class CreateIssueBundle(override var projectId: String = "",
                             val documentPickerResult: DocumentPickerResult? = null,
                             val checklistNodeInProjectId: String? = null,
                             val isPickingCreatedIssue: Boolean = false) : ProjectIdBundle()
