package no.sylador.timetrack.data;

import no.sylador.api.timetrack.TimeTrackApi;

/**
 * Builds a TimeTrackRepositoryImpl from the time-track API provider, and makes a new instance on
 * every get().
 */
public final class TimeTracksApiFactory implements g.a.a_2<TimeTrackRepositoryImpl> {
    private final g.a.a_2<TimeTrackApi> api;

    public TimeTracksApiFactory(g.a.a_2<TimeTrackApi> api) {
        this.api = api;
    }

    @Override
    public TimeTrackRepositoryImpl get() {
        return newInstance(api);
    }

    public static TimeTracksApiFactory create(g.a.a_2<TimeTrackApi> api) {
        return new TimeTracksApiFactory(api);
    }

    public static TimeTrackRepositoryImpl newInstance(g.a.a_2<TimeTrackApi> api) {
        // The API provider is resolved on each construction.
        return new TimeTrackRepositoryImpl(api.get());
    }
}
