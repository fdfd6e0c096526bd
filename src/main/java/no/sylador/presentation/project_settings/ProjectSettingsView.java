package no.sylador.presentation.project_settings;

import io.reactivex.o;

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
     * Streams of user input for the presenter to subscribe to. Delete clicks emit Unit because a
     * click carries no value.
     */
    o<Boolean> observeNotificationsEnabled();
    o<Boolean> observeLocationEnabled();
    o<Boolean> observeSyncToggles();
    o<Unit> observeDeleteClicks();
}
