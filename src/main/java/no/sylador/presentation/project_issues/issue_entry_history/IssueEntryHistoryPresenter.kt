/*
 * Builds the history list when the view is created. Versions are sorted newest first, and each
 * becomes a copy of the latest chat entry carrying that version's number, date and message. The
 * finished items go to the view only if it is attached.
 */
package no.sylador.presentation.project_issues.issue_entry_history

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import no.sylador.core.extensions.toFormattedDateTime
import no.sylador.core.mvp.MvpPresenter
import no.sylador.domain.repository.issues.model.entry.IssueEntryVersion
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryStatus
import no.sylador.presentation.project_issues.issue_chat.adapter.IssueChatEntryItem
import no.sylador.presentation.project_issues.issue_chat.adapter.IssueChatEntryItemModel

class IssueEntryHistoryPresenter
    : MvpPresenter<IssueEntryHistoryView, IssueEntryHistoryBundle>() {

    override fun onViewCreated() {
        val items = bundle.issueEntryVersions.sortedWith(VersionComparator()).map {
            IssueChatEntryItem(IssueChatEntryItemModel(
                entry = bundle.lastIssueEntry.copy(
                    historyVersionNumber = it.number,
                    canEdit = it.current == false,
                    createAt = it.date,
                    entryMessage = it.message,
                    entryMessageTimeSince = it.date?.minus(6000L)?.toFormattedDateTime(),
                    hasHistory = false,
                    canViewHistoryLog = false,
                    status = IssueChatEntryStatus.SUCCEED
                )
            ))
        }
        ifViewAttached(ShowItemsCallback<IssueEntryHistoryView>(items))
    }

    // Newest version first
    class VersionComparator<T>: Comparator<T> {
        /**
         * Comparing b before a sorts in descending order, so version numbers 1, 3, 2 become 3, 2,
         * 1.
         */
        override fun compare(a: T, b: T)
                = compareValues((b as IssueEntryVersion).number, (a as IssueEntryVersion).number)
    }

    class ShowItemsCallback<V>(private val items: List<IssueChatEntryItem>)
        : MvpBasePresenter.ViewAction<IssueEntryHistoryView> {
        override fun run(view: IssueEntryHistoryView) = view.showEntries(items)
    }
}
