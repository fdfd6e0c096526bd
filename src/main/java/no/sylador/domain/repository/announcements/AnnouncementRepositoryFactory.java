/*
 * Supplies AnnouncementRepositoryImpl instances from an AnnouncementApi Provider. create() stores
 * the Provider unresolved, and both get() and newInstance call the Provider's get() and construct
 * a new repository on every call.
 */
package no.sylador.domain.repository.announcements;

import javax.inject.Provider;

import no.sylador.domain.data.remote.endpoint.announcements.AnnouncementApi;

public final class AnnouncementRepositoryFactory implements Provider<AnnouncementRepositoryImpl> {

    private final Provider<AnnouncementApi> endpoint;

    public AnnouncementRepositoryFactory(Provider<AnnouncementApi> endpoint) {
        this.endpoint = endpoint;
    }

    public static AnnouncementRepositoryFactory create(Provider<AnnouncementApi> endpoint) {
        return new AnnouncementRepositoryFactory(endpoint);
    }

    public static AnnouncementRepositoryImpl newInstance(Provider<AnnouncementApi> endpoint) {
        return new AnnouncementRepositoryImpl(endpoint.get());
    }

    @Override
    public AnnouncementRepositoryImpl get() {
        return newInstance(endpoint);
    }
}
