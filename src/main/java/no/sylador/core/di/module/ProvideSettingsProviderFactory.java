package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import no.sylador.App;
import no.sylador.util.providers.SettingsProvider;

/**
 * Builds a SettingsProvider from the App taken from the held provider. The module is called again
 * on every get().
 */
public final class ProvideSettingsProviderFactory implements g.a.a_2 {
    private final AppServicesModule module;
    private final g.a.a_2<App> provider;

    public ProvideSettingsProviderFactory(final AppServicesModule module, final g.a.a_2<App> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvideSettingsProviderFactory create(final AppServicesModule module, final g.a.a_2<App> provider) {
        return new ProvideSettingsProviderFactory(module, provider);
    }

    public static SettingsProvider provideFromProvider(final
                                                       AppServicesModule module, final g.a.a_2<App> provider) {
        return provideInstance(module, provider.get());
    }

    /**
     * Returns what module.providePreferencesProvider yields for the app. A null result throws
     * NullPointerException with this message.
     */
    public static SettingsProvider provideInstance(final
                                                   AppServicesModule module, final App app) {
        return Preconditions.checkNotNull(module.providePreferencesProvider(app), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SettingsProvider get() {
        return provideFromProvider(module, provider);
    }
}
