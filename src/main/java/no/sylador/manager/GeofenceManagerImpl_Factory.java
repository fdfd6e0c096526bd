/*
 * Supplies GeofenceManagerImpl instances to an injection graph, building each one from a Context
 * taken from the held provider.
 */
package no.sylador.manager;

import android.content.Context;

import javax.inject.Provider;

public final class GeofenceManagerImpl_Factory implements Provider<GeofenceManagerImpl> {
    private final Provider<Context> contextProvider;

    public GeofenceManagerImpl_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public GeofenceManagerImpl get() {
        // Nothing is cached, so two get() calls yield two distinct managers.
        return newInstance(contextProvider);
    }

    public static GeofenceManagerImpl_Factory create(Provider<Context> contextProvider) {
        return new GeofenceManagerImpl_Factory(contextProvider);
    }

    public static GeofenceManagerImpl newInstance(Provider<Context> contextProvider) {
        // The Context provider is queried here, on each creation, and not when the factory is
        // built.
        return new GeofenceManagerImpl(contextProvider.get());
    }
}
