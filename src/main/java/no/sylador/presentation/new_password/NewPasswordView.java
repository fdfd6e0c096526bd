package no.sylador.presentation.new_password;

import io.reactivex.o;

import kotlin.Unit;

import no.sylador.core.mvp.MvpView;

public interface NewPasswordView extends MvpView {
    /**
     * Return Android resource IDs, not text, for the screen's title and message.
     */
    int getTitleRes();

    int getMessageRes();

    void setSubmitEnabled(boolean enabled);

    o<String> passwordChanges();

    o<Unit> onSubmitClicks();

    o<Unit> onCancelClicks();

    void clearError();
}
