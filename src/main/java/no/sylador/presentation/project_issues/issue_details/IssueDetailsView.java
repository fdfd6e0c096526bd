/*
 * Declares the contract between the issue details presenter and its screen. The presenter uses
 * setters and show methods for the title, description, status, dates, favorite, lock and loading
 * state. It also reads RxJava Observables that emit status toggles, delete taps, retries and
 * saves.
 */
package no.sylador.presentation.project_issues.issue_details;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.project_issues.issue_details.adapter.ChipItem;

public interface IssueDetailsView extends MvpView {

    void showTitle(String title);

    String getDescription();

    void showMessage(String text);

    void showReference(String contactId, String contact_name, String author);

    /**
     * Emits a Boolean for each status change; the Unit observables below carry no data, only the
     * fact that the event happened.
     */
    Observable<Boolean> observeStatusChange();

    Observable<Unit> observeDeleteClicks();

    void showHeader(String header);

    void setDescription(String description);

    void setEditable(boolean editable);

    void setLoading(boolean isLoading);

    void setRefreshing(boolean isRefreshing);

    void showEntries(List<ChipItem> entries);

    void showAuthor(String author);

    void setCommentsEnabled(boolean enabled);

    void setFavorite(boolean favorite);

    void showDate(String date);

    Observable<Unit> observeRetry();

    /**
     * Opens an input dialog holding value; function takes a String and returns Kotlin's Unit, so a
     * Kotlin lambda can be passed directly.
     */
    void showInputDialog(String value, Function1<? super String, Unit> function);

    void showStatus(String shortTitle);

    void setSaveButtonEnabled(boolean isEnabled);

    void showSubtitle(String string);

    void setHidden(boolean isHidden);

    void setLocked(boolean isLocked);

    void setProgressVisible(boolean isVisible);

    void showLabel(String labelStatus);

    Observable<Unit> observeSave();

    void showFullDetails(String status, String date, String dateDue);
}
