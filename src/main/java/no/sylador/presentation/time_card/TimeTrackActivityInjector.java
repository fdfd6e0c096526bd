/*
 * Contract for putting dependencies into a TimeTrackActivity, implemented by
 * TimeTrackActivityComponent.
 */
package no.sylador.presentation.time_card;

public interface TimeTrackActivityInjector {
    void inject(TimeTrackActivity activity);
}
