/*
 * Supplies a StringProvider made by AppServicesModule.provideDataProvider from the App that an
 * upstream provider yields.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import no.sylador.App;
import no.sylador.util.providers.StringProvider;

/**
 * Raw Provider implementation, so get() narrows the return type to StringProvider, while a caller
 * using it as a plain Provider gets Object.
 */
public final class ProvideFormatProviderFactory implements javax.inject.Provider {
    private final AppServicesModule module;
    private final javax.inject.Provider<App> provider;

    public ProvideFormatProviderFactory(final AppServicesModule module, final javax.inject.Provider<App> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvideFormatProviderFactory create(final AppServicesModule module, final javax.inject.Provider<App> provider) {
        return new ProvideFormatProviderFactory(module, provider);
    }

    public static StringProvider provideFromProvider(final
                                                     AppServicesModule module, final javax.inject.Provider<App> provider) {
        // The App is requested again and the module method run again on every call.
        return provideInstance(module, provider.get());
    }

    public static StringProvider provideInstance(final
                                                 AppServicesModule module, final App app) {
        // A null StringProvider from the module throws NullPointerException here.
        return Preconditions.checkNotNull(module.provideDataProvider(app), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public StringProvider get() {
        return provideFromProvider(module, provider);
    }
}
