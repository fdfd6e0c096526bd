/*
 * New-password screen: resource ids for title and message, Observables for password text and
 * clicks, a submit toggle and error clearing.
 */
package no.sylador.presentation.new_password;

import io.reactivex.Observable;

import kotlin.Unit;

import no.sylador.core.mvp.MvpView;

public interface NewPasswordView extends MvpView {
    int getTitleRes();

    int getMessageRes();

    void setSubmitEnabled(boolean enabled);

    Observable<String> passwordChanges();

    Observable<Unit> onSubmitClicks();

    Observable<Unit> onCancelClicks();

    void clearError();
}
