/*
 * Declares what the notification settings screen offers its presenter: Rx streams of day toggles,
 * each paired with its new on or off state, and of the notifications switch, plus setters for
 * start and end times, days, push and email flags.
 */
package no.sylador.presentation.settings.notifications;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import no.sylador.core.mvp.MvpView;

public interface NotificationSettingsView extends MvpView {
  Observable<Pair<Day, Boolean>> dayToggleChanges();

  Observable<Boolean> notificationsEnabledChanges();

  void showStartTime(String text);

  void showEndTime(String text);

  /**
   * The picker opens at the given hour and minute and takes a two-argument callback for the hour
   * and minute picked.
   */
  void showTimePicker(int hour, int minute, Function2<? super Integer, ? super Integer, Unit> onSelect);

  void setDayEnabled(Day day, boolean enabled);

  void setPushEnabled(boolean enabled);

  void setEmailEnabled(boolean enabled);
}
