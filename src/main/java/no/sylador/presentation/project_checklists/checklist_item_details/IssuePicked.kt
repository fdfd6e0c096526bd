/*
 * A Mosby view action that shows a confirm dialog whose LinkIssue callback, if invoked, adds the
 * picked issue through the presenter.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

class IssuePicked(
        val presenter: ChecklistItemDetailsPresenter,
        val issueId: String
) : ViewAction<ChecklistItemDetailsView> {

    override fun run(view: ChecklistItemDetailsView) {
        view.showConfirmDialog(LinkIssue(this))
    }
}
