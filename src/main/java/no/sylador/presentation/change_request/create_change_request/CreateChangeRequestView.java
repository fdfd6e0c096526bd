/*
 * Contract for the create-change-request screen. It accepts loading, error, message, result,
 * currency and locale updates, can clear its form, and can toggle submit and attachments. It also
 * exposes the entered amount, and amount, title and description text changes as RxJava
 * observables.
 */
package no.sylador.presentation.change_request.create_change_request;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Locale;

import no.sylador.core.mvp.MvpView;

public interface CreateChangeRequestView extends MvpView {

  void showMessage(String message);

  void setLoading(boolean isLoading);

  void showError(String message);

  void showResult(CreateChangeRequestResult result);

  void clearForm();

  BigDecimal getAmount();

  void showCurrency(Currency currency);

  void showLocale(Locale locale);

  Observable<CharSequence> observeAmountChanges();

  Observable<CharSequence> observeTitleChanges();

  Observable<CharSequence> observeDescriptionChanges();

  void setSubmitEnabled(boolean isEnabled);

  void setAttachmentsVisible(boolean areAttachmentsVisible);
}
