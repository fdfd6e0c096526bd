/*
 * Contract for putting dependencies into a TimeTrackListActivity, implemented by
 * TimeTrackListComponent.
 */
package no.sylador.presentation.time_card.time_track_list;

public interface TimeTrackListInjector {
    void inject(TimeTrackListActivity activity);
}
