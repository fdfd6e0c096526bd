package no.sylador.presentation.registration;

import io.reactivex.o;

import kotlin.Pair;

import no.sylador.core.mvp.MvpView;

/**
 * showProgress and setButtonEnabled take a flag, so one method both shows and hides.
 */
public interface RegistrationView extends MvpView {

    void showProgress(boolean state);

    void setButtonEnabled(boolean state);

    o<Pair<String, String>> observeCredentials();

    void showEmailError(String error);

    void showSuccess();

    void showMessage(String message);
}
