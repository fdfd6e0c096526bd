package no.sylador.presentation.project_check_in_out.check_in_edit_single;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import no.sylador.core.mvp.MvpView;

import org.joda.time.DateTime;

public interface CheckInEditView extends MvpView {

	/**
	 * Click streams emit Unit and carry no payload beyond the event itself.
	 */
	Observable<Unit> checkInClicks();

	Observable<Unit> cancelClicks();

	Observable<Unit> saveClicks();

	Observable<Unit> backClicks();

	Observable<String> commentChanges();

	void showDescription(String description);

	void showLocation(String location);

	void showTitleError(String error);

	void showInfo(String message);

	void showWarning(String message);

	void showStatusText(String text);

	void finishActivity(int resultCode);

	void showStartDatePicker(DateTime date, Function1<? super DateTime, Unit> callback);

	void showEndDatePicker(DateTime date, Function1<? super DateTime, Unit> callback);

	void setProgressVisible(boolean visible);

	void showMessage(String message);

	final class DefaultImpls {
		/**
		 * Default-argument bridge: if bit 0 of mask is set, resultCode was omitted and becomes 0.
		 */
		public static void finishActivity(CheckInEditView checkInEditView, int resultCode, int mask, Object handler) {
			// A non-null handler marks a super call, which this bridge cannot dispatch, so it
			// throws.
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
