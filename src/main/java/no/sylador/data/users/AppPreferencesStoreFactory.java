/*
 * Provider that builds a SharedPreferencesStore from the SharedPreferences and Gson providers. It
 * resolves both only when get() or newInstance runs, so every call yields a new store over
 * whatever instances the providers return then.
 */
package no.sylador.data.users;

import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class AppPreferencesStoreFactory implements javax.inject.Provider<SharedPreferencesStore> {
    private final javax.inject.Provider<SharedPreferences> preferences;

    private final javax.inject.Provider<Gson> gson;

    public AppPreferencesStoreFactory(javax.inject.Provider<SharedPreferences> preferences, javax.inject.Provider<Gson> gson) {
        this.preferences = preferences;
        this.gson = gson;
    }

    @Override
    public SharedPreferencesStore get() {
        return newInstance(preferences, gson);
    }

    public static AppPreferencesStoreFactory create(javax.inject.Provider<SharedPreferences> preferences, javax.inject.Provider<Gson> gson) {
        return new AppPreferencesStoreFactory(preferences, gson);
    }

    /**
     * Argument order is fixed: preferences first, then Gson, matching the store's constructor.
     */
    public static SharedPreferencesStore newInstance(javax.inject.Provider<SharedPreferences> preferences, javax.inject.Provider<Gson> gson) {
        return new SharedPreferencesStore(preferences.get(), gson.get());
    }
}
