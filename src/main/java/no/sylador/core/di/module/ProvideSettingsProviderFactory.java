/*
 * Supplies a UriProvider, the return type of AppComponent.getSettingsProvider, by passing an App
 * into AppServicesModule.providePreferencesProvider.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import no.sylador.App;
import no.sylador.util.providers.UriProvider;

/**
 * Builds the UriProvider (the settings provider) from the App taken from the held provider. The module is called again
 * on every get().
 */
public final class ProvideSettingsProviderFactory implements javax.inject.Provider {
    private final AppServicesModule module;
    /**
     * Source of the App. It is queried afresh on every request, so its own scoping decides whether
     * one App is reused.
     */
    private final javax.inject.Provider<App> provider;

    public ProvideSettingsProviderFactory(final AppServicesModule module, final javax.inject.Provider<App> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvideSettingsProviderFactory create(final AppServicesModule module, final javax.inject.Provider<App> provider) {
        return new ProvideSettingsProviderFactory(module, provider);
    }

    public static UriProvider provideFromProvider(final
                                                       AppServicesModule module, final javax.inject.Provider<App> provider) {
        return provideInstance(module, provider.get());
    }

    public static UriProvider provideInstance(final
                                                   AppServicesModule module, final App app) {
        // A null UriProvider from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.providePreferencesProvider(app), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Narrows the raw Provider's Object return to UriProvider; callers holding a plain Provider
     * still see Object.
     */
    @Override
    public UriProvider get() {
        return provideFromProvider(module, provider);
    }
}
