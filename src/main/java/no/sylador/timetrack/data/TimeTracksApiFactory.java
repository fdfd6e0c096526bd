/*
 * Provider that builds a TimeTrackRepositoryImpl around a client of type
 * no.sylador.api.timetrack.TimeTrackApi, not the TimeTracksApi interface in this package; each
 * get() resolves that client and constructs a new repository.
 */
package no.sylador.timetrack.data;

import no.sylador.api.timetrack.TimeTrackApi;

public final class TimeTracksApiFactory implements javax.inject.Provider<TimeTrackRepositoryImpl> {
    private final javax.inject.Provider<TimeTrackApi> api;

    public TimeTracksApiFactory(javax.inject.Provider<TimeTrackApi> api) {
        this.api = api;
    }

    @Override
    public TimeTrackRepositoryImpl get() {
        return newInstance(api);
    }

    public static TimeTracksApiFactory create(javax.inject.Provider<TimeTrackApi> api) {
        return new TimeTracksApiFactory(api);
    }

    public static TimeTrackRepositoryImpl newInstance(javax.inject.Provider<TimeTrackApi> api) {
        return new TimeTrackRepositoryImpl(api.get());
    }
}
