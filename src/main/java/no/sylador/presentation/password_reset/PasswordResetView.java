/*
 * View contract for password reset: it supplies email text changes and shows button, loading,
 * success and error states.
 */
package no.sylador.presentation.password_reset;

import io.reactivex.Observable;

import no.sylador.core.mvp.MvpView;

public interface PasswordResetView extends MvpView {

	Observable<String> emailChanges();

	void setButtonEnabled(boolean enabled);

	void setLoading(boolean loading);

	void showSuccess();

	void showError(String error);
}
