/*
 * Login screen interface: inputsIntent streams string pairs, and the other methods set errors,
 * loading, fields, the button, messages and navigation.
 */
package no.sylador.presentation.login;

import io.reactivex.Observable;

import kotlin.Pair;

import no.sylador.core.mvp.MvpView;

public interface LoginView extends MvpView {
    Observable<Pair<String, String>> inputsIntent();

    void showError(String error);

    void setLoading(boolean isLoading);

    void clearFields();

    void setButtonEnabled(boolean enabled);

    void showMessage(String message);

    void navigateToMain();
}
