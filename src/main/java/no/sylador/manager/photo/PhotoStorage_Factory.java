/*
 * Supplies a newly constructed AndroidFileManager on each call, built from the App obtained from
 * the held provider.
 */
package no.sylador.manager.photo;

import no.sylador.App;

import javax.inject.Provider;

/**
 * It yields the concrete AndroidFileManager type rather than the PhotoStorage interface.
 */
public final class PhotoStorage_Factory implements Provider<AndroidFileManager> {
    private final Provider<App> appProvider;

    public PhotoStorage_Factory(Provider<App> appProvider) {
        this.appProvider = appProvider;
    }

    @Override
    public AndroidFileManager get() {
        return newInstance(appProvider);
    }

    public static PhotoStorage_Factory create(Provider<App> appProvider) {
        return new PhotoStorage_Factory(appProvider);
    }

    public static AndroidFileManager newInstance(Provider<App> appProvider) {
        // The App provider is resolved on every creation, so each call gets its own manager.
        return new AndroidFileManager(appProvider.get());
    }
}
