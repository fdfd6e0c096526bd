package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.b_2.a_2
import io.reactivex.e0.c_2
import io.reactivex.e0.g_2
import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntry

/**
 * Keeps isPrivate and message from the send call so each emitted entry is handled with the same
 * values.
 */
internal class EntryConsumer2(private val presenter: IssueChatPresenter, private val isPrivate: Boolean, private val message: String?) : g_2<IssueChatEntry> {
    private class EntryViewAction(private val consumer: EntryConsumer2, private val entry: IssueChatEntry) : a_2<IssueChatView> {

        override fun run(view: IssueChatView) {
            // The presenter handles the result only when runOnView hands it a view.
            consumer.presenter.onSendIssueTextEntryResult(entry, consumer.isPrivate, view, consumer.message)
        }
    }

    override fun accept(entry: IssueChatEntry) {
        presenter.runOnView(EntryViewAction(this, entry))
    }
}

internal object CategoryMerger: c_2<List<IssueCategory>, List<IssueCategory>, List<IssueCategory>> {
    override fun e(o: List<IssueCategory>, o2: List<IssueCategory>): List<IssueCategory> {
        return markChosenCategories(o, o2)
    }

    /**
     * Changes the given categories in place and returns that same list. Matches by id only.
     * Categories not chosen keep their current isSelected. An empty chosen list changes nothing.
     */
    fun markChosenCategories(allAvailableCategories: List<IssueCategory>, categoriesChosenInIssue: List<IssueCategory>): List<IssueCategory> {
        for (category in allAvailableCategories) {

            if (categoriesChosenInIssue.any { it.id == category.id }) {
                category.isSelected = true
            }
        }

        return allAvailableCategories
    }
}

internal object ShowLoadingAction2 : a_2<IssueChatView> {
    override fun run(view: IssueChatView) {
        view.setEditable(true)
    }
}
