/*
 * A view action that hands a prepared CreateIssueBundle to the view's create-issue navigation. The
 * bundle is built by the caller and passed through unchanged when the action runs.
 */
package no.sylador.presentation.project_documents.document_preview

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.presentation.project_issues.create_issue.CreateIssueBundle

//----------------------------------- Class --------------------------------------------
internal class GoToCreateIssueAction(
    private val bundle: CreateIssueBundle,
) : ViewAction<DocumentPreviewView> {

    //----------------------------------- Public functions ---------------------------------
    override fun run(view: DocumentPreviewView) {
        view.goToCreateIssue(bundle)
    }

}
