/*
 * Defines what a registration presenter drives on screen, plus the stream of paired input strings
 * it reads from the view.
 */
package no.sylador.presentation.registration;

import io.reactivex.Observable;

import kotlin.Pair;

import no.sylador.core.mvp.MvpView;

public interface RegistrationView extends MvpView {

    void showProgress(boolean state);

    void setButtonEnabled(boolean state);

    Observable<Pair<String, String>> inputsIntent();

    void showEmailError(String error);

    void showSuccess();

    void showMessage(String message);
}
