/*
 * Defines the settings screen a presenter controls: profile fields, toggle states, a loading
 * indicator, confirm and logout dialogs, and a result display. It also exposes three Boolean
 * streams for the sync, dark-mode and notification switches.
 */
package no.sylador.presentation.settings;

import io.reactivex.Observable;

import no.sylador.core.mvp.MvpView;

public interface SettingsView extends MvpView {

    void showLoadingIndicator();

    /**
     * The dialog receives its action as a Kotlin function that takes no arguments and returns
     * Unit.
     */
    void showConfirmDialog(kotlin.jvm.functions.Function0<kotlin.Unit> action);

    void showLogoutDialog();

    void showResult(no.sylador.presentation.settings.SettingsResult result);

    void hideLoadingIndicator();

    Observable<java.lang.Boolean> observeSync();

    Observable<java.lang.Boolean> observeDarkMode();

    Observable<java.lang.Boolean> observeNotifications();

    void showName(java.lang.String name);

    void showPhone(java.lang.String phone);

    void showEmail(java.lang.String email);

    void setSyncEnabled(boolean enabled);

    void setDarkModeEnabled(boolean enabled);

    void setNotificationsEnabled(boolean enabled);

    void setBiometricEnabled(boolean biometricCheck);

    void setAnalyticsEnabled(boolean analytics);

    void setLocationEnabled(boolean locationCheck);
}
