/*
 * View contract for editing a check-in: it exposes click and text streams for the date, time and
 * comment inputs. It receives formatted strings, progress state, picker requests and finish
 * requests from the presenter. Each picker takes a callback that receives the chosen DateTime.
 */
package no.sylador.presentation.project_check_in_out.check_in_edit_single;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import no.sylador.core.mvp.MvpView;

import org.joda.time.DateTime;

public interface CheckInEditView extends MvpView {
	Observable<Unit> getCheckInDateClicks();

	Observable<Unit> getCheckInTimeClicks();

	Observable<Unit> getCheckOutDateClicks();

	Observable<Unit> getCheckOutTimeClicks();

	Observable<String> getCheckOutCommentTextChanges();

	void showTitle(String title);

	void showCheckInProjectName(String checkInProjectName);

	void showCheckInDate(String formattedDate);

	void showCheckInTime(String formattedTime);

	void showCheckOutProjectName(String checkOutProjectName);

	void showCheckOutDate(String formattedDate);

	void showCheckOutTime(String formattedTime);

	void finishActivity(int resultCode);

	void showTimePicker(DateTime time, Function1<? super DateTime, Unit> callback);

	void showDatePicker(DateTime date, Function1<? super DateTime, Unit> callback);

	void setProgressVisible(boolean visible);

	final class DefaultImpls {
		/**
		 * Supplies a default for finishActivity: if bit 0 of mask is set, resultCode is replaced
		 * with 0, and a non-null handler throws UnsupportedOperationException. For example, mask 1
		 * with resultCode 5 finishes with 0.
		 */
		public static void finishActivity(CheckInEditView checkInEditView, int resultCode, int mask, Object handler) {
			if (handler != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: finishActivity");
			} else {
				if ((mask & 1) != 0) {
					resultCode = 0;
				}
				checkInEditView.finishActivity(resultCode);
			}
		}
	}
}
