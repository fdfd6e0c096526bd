/*
 * A callback that asks the stored IssuePicked's presenter to add that issue as related.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

class LinkIssue(
        private val outer: IssuePicked
) : () -> Unit {

    override fun invoke() {
        outer.presenter.addRelatedIssue(outer.issueId)
    }
}
