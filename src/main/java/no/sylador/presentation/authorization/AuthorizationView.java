/*
 * Screen operations for authorization: messages, loading and button state, a stream of entered
 * codes, and navigation home.
 */
package no.sylador.presentation.authorization;

import io.reactivex.Observable;

import no.sylador.core.mvp.MvpView;

public interface AuthorizationView extends MvpView {

  void showMessage(String message);

  void setLoading(boolean showLoading);

  void setButtonEnabled(boolean valid);

  Observable<String> getAuthorizationCodeInput();

  void navigateToHome();
}
