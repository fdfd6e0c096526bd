/*
 * Declares what the read-by dialog's presenter drives: showing a list of ReadByItemModel entries
 * and closing.
 */
package no.sylador.presentation.project_issues.issue_chat.read_by;

import java.util.List;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.project_issues.issue_chat.read_by.adapter.ReadByItemModel;

public interface ReadByView extends MvpView {

    void showReadBy(List<ReadByItemModel> readBy);

    void close();
}
