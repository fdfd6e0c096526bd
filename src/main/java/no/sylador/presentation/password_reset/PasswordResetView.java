package no.sylador.presentation.password_reset;

import io.reactivex.o;

import no.sylador.core.mvp.MvpView;

public interface PasswordResetView extends MvpView {

	/**
	 * Emits the email text each time it changes.
	 */
	o<String> emailChanges();

	void setButtonEnabled(boolean enabled);

	void setLoading(boolean loading);

	void showSuccess();

	void showError(String error);
}
