/*
 * Declares what the time-track screen offers its presenter. It can show the title, date, note,
 * warnings, messages and delay-reason list, and it can toggle loading and editing. It also exposes
 * streams of delete clicks, save clicks, selection and search-query input.
 */
package no.sylador.presentation.time_card;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import no.sylador.core.mvp.MvpView;
import no.sylador.timetrack.data.model.TimeTrackDelayReason;

public interface TimeTrackView extends MvpView {
    void clearList();

    void showTitle(String title);

    void setLoading(boolean loading);

    void setScrollPosition(int position, int offset);

    void setSelectionRange(int selectionStart, int selectionEnd);

    void showTimeTracks(List<TimeTrackDelayReason> timeTracks);

    void showMessage(String message);

    void showDate(String date);

    void showNote(String note);

    void showWarning(String warning);

    void setEditable(boolean editable);

    void hideProgress();

    Observable<Unit> observeDeleteClicks();

    Observable<Unit> observeSaveClicks();

    /**
     * Being a BehaviorSubject, it replays the most recent pair to each new subscriber.
     */
    io.reactivex.subjects.BehaviorSubject<Pair<Integer, Integer>> observeSelection();

    com.jakewharton.rxbinding2.InitialValueObservable<CharSequence> observeSearchQuery();
}
