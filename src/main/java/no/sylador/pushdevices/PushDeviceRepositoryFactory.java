package no.sylador.pushdevices;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import no.sylador.api.devices.DevicesApi;

/**
 * Builds a PushNotificationRepositoryImpl from three providers, and makes a new instance on every
 * get().
 */
public final class PushDeviceRepositoryFactory implements g.a.a_2<PushNotificationRepositoryImpl> {
    private final g.a.a_2<DevicesApi> api;

    private final g.a.a_2<SharedPreferences> preferences;

    private final g.a.a_2<Gson> gson;

    public PushDeviceRepositoryFactory(g.a.a_2<DevicesApi> api,
                                       g.a.a_2<SharedPreferences> preferences, g.a.a_2<Gson> gson) {
        this.api = api;
        this.preferences = preferences;
        this.gson = gson;
    }

    @Override
    public PushNotificationRepositoryImpl get() {
        // Shares newInstance with the static path, so both build the repository the same way.
        return newInstance(api, preferences, gson);
    }

    public static PushDeviceRepositoryFactory create(g.a.a_2<DevicesApi> api,
                                                     g.a.a_2<SharedPreferences> preferences, g.a.a_2<Gson> gson) {
        return new PushDeviceRepositoryFactory(api, preferences, gson);
    }

    public static PushNotificationRepositoryImpl newInstance(g.a.a_2<DevicesApi> api,
                                                             g.a.a_2<SharedPreferences> preferences, g.a.a_2<Gson> gson) {
        // All three providers are resolved on every build. The argument order api, preferences,
        // gson must match the constructor.
        return new PushNotificationRepositoryImpl(api.get(), preferences.get(), gson.get());
    }
}
