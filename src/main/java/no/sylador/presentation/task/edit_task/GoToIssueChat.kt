/*
 * Opens the issue chat for the given project, passing the issue's title, id and status; a null
 * title or id becomes an empty string.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.domain.repository.tasks.model.IssueResourceData
import no.sylador.presentation.project_issues.issue_chat.IssueChatBundle

internal class GoToIssueChat(private val projectId: String, private val data: IssueResourceData): ViewAction<EditTaskView> {
    override fun run(v : EditTaskView) { v.goToIssueChat(IssueChatBundle(projectId = projectId, title = data.title ?: "", issueId = data.id ?: "", status = data.status)) }
}
