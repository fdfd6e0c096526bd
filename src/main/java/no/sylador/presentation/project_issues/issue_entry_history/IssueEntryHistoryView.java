/*
 * Declares the one callback the entry history presenter uses: showing a list of issue chat entry
 * items.
 */
package no.sylador.presentation.project_issues.issue_entry_history;

import java.util.List;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.project_issues.issue_chat.adapter.IssueChatEntryItem;

public interface IssueEntryHistoryView extends MvpView {
    void showEntries(List<IssueChatEntryItem> entries);
}
