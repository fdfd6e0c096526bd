package no.sylador.checkin.repository.impl;

import javax.inject.Provider;

import no.sylador.data.remote.api.resources.checkins.CheckInResource;

/**
 * Each get() constructs a new CheckInRepositoryImpl and fetches a fresh CheckInResource from its
 * provider.
 */
public final class CheckInApiProvider implements Provider<CheckInRepositoryImpl> {
    private final Provider<CheckInResource> resource;

    public CheckInApiProvider(Provider<CheckInResource> resource) {
        this.resource = resource;
    }

    public static CheckInApiProvider create(Provider<CheckInResource> resource) {
        return new CheckInApiProvider(resource);
    }

    public static CheckInRepositoryImpl newInstance(Provider<CheckInResource> resource) {
        return new CheckInRepositoryImpl(resource.get());
    }

    @Override
    public CheckInRepositoryImpl get() {
        return newInstance(resource);
    }
}
