/*
 * Provider that builds a PushNotificationRepositoryImpl from the devices API, SharedPreferences
 * and Gson providers. Each get() delegates to newInstance, which resolves all three providers at
 * that moment and constructs a new repository, so no instance is cached here.
 */
package no.sylador.pushdevices;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import no.sylador.api.devices.DevicesApi;

public final class PushDeviceRepositoryFactory implements javax.inject.Provider<PushNotificationRepositoryImpl> {
    private final javax.inject.Provider<DevicesApi> api;

    private final javax.inject.Provider<SharedPreferences> preferences;

    private final javax.inject.Provider<Gson> gson;

    public PushDeviceRepositoryFactory(javax.inject.Provider<DevicesApi> api,
                                       javax.inject.Provider<SharedPreferences> preferences, javax.inject.Provider<Gson> gson) {
        this.api = api;
        this.preferences = preferences;
        this.gson = gson;
    }

    @Override
    public PushNotificationRepositoryImpl get() {
        return newInstance(api, preferences, gson);
    }

    public static PushDeviceRepositoryFactory create(javax.inject.Provider<DevicesApi> api,
                                                     javax.inject.Provider<SharedPreferences> preferences, javax.inject.Provider<Gson> gson) {
        return new PushDeviceRepositoryFactory(api, preferences, gson);
    }

    /**
     * Constructor order is api, preferences, gson; this static form lets callers build a
     * repository from providers without first creating the factory.
     */
    public static PushNotificationRepositoryImpl newInstance(javax.inject.Provider<DevicesApi> api,
                                                             javax.inject.Provider<SharedPreferences> preferences, javax.inject.Provider<Gson> gson) {
        return new PushNotificationRepositoryImpl(api.get(), preferences.get(), gson.get());
    }
}
