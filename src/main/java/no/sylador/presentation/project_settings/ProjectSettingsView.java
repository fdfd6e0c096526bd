/*
 * Settings screen contract for its presenter: setters for toggle states and for the visibility and
 * enablement of controls, plus messages, a delete confirmation and removing the loading state.
 */
package no.sylador.presentation.project_settings;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import no.sylador.core.mvp.MvpView;

public interface ProjectSettingsView extends MvpView {
    boolean isGeofencingEnabled();
    void setNotificationsEnabled(boolean enabled);
    void setSwitchEnabled(boolean enabled);
    void setGeofencingEnabled(boolean enabled);
    void setAutoSync(boolean enabled);
    void setSharedWithMembers(boolean enabled);
    void showMessageResource(int stringRes);
    void showDeleteConfirmation(Function0<Unit> onDeleteClicked);
    void setAccessEnabled(boolean enabled);
    void setDeleteEnabled(boolean enabled);
    void setReportVisible(boolean enabled);
    void hideLoading();
    /**
     * Streams of user input from the screen's switches and delete button, for the presenter to
     * subscribe to.
     */
    Observable<Boolean> observeNotificationsEnabled();
    Observable<Boolean> observeLocationEnabled();
    Observable<Boolean> observeSyncToggles();
    Observable<Unit> observeDeleteClicks();
}
