package no.sylador.data.users;

import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Builds a SharedPreferencesStore from the SharedPreferences and Gson providers, and constructs a
 * new store on every get().
 */
public final class AppPreferencesStoreFactory implements g.a.a_2<SharedPreferencesStore> {
    private final g.a.a_2<SharedPreferences> preferences;

    private final g.a.a_2<Gson> gson;

    public AppPreferencesStoreFactory(g.a.a_2<SharedPreferences> preferences, g.a.a_2<Gson> gson) {
        this.preferences = preferences;
        this.gson = gson;
    }

    @Override
    public SharedPreferencesStore get() {
        return newInstance(preferences, gson);
    }

    public static AppPreferencesStoreFactory create(g.a.a_2<SharedPreferences> preferences, g.a.a_2<Gson> gson) {
        return new AppPreferencesStoreFactory(preferences, gson);
    }

    public static SharedPreferencesStore newInstance(g.a.a_2<SharedPreferences> preferences, g.a.a_2<Gson> gson) {
        // Both providers are resolved for each new store, in the order preferences, gson.
        return new SharedPreferencesStore(preferences.get(), gson.get());
    }
}
