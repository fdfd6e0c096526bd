/*
 * Supplies CheckInRepositoryImpl instances, each built from the CheckInApi resolved from the
 * injected provider at the moment get() is called.
 */
package no.sylador.checkin.repository.impl;

import javax.inject.Provider;

import no.sylador.api.checkins.CheckInApi;

public final class CheckInApiProvider implements Provider<CheckInRepositoryImpl> {
    /**
     * The single-type import makes CheckInApi here the no.sylador.api.checkins type, not the
     * interface of the same name in this package.
     */
    private final Provider<CheckInApi> resource;

    public CheckInApiProvider(Provider<CheckInApi> resource) {
        this.resource = resource;
    }

    public static CheckInApiProvider create(Provider<CheckInApi> resource) {
        return new CheckInApiProvider(resource);
    }

    public static CheckInRepositoryImpl newInstance(Provider<CheckInApi> resource) {
        return new CheckInRepositoryImpl(resource.get());
    }

    @Override
    public CheckInRepositoryImpl get() {
        return newInstance(resource);
    }
}
