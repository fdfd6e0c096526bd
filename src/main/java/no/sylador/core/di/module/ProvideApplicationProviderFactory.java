/*
 * Supplies a CurrencyPreferencesProvider by passing the Application from an upstream provider into
 * AppServicesModule.provideContextProvider.
 */
package no.sylador.core.di.module;

import android.app.Application;
import dagger.internal.Preconditions;
import no.sylador.util.providers.CurrencyPreferencesProvider;

/**
 * Raw Provider, so get() narrows the return type to CurrencyPreferencesProvider; only callers that
 * know the concrete factory type see that type.
 */
public final class ProvideApplicationProviderFactory implements javax.inject.Provider {
    private final AppServicesModule module;
    private final javax.inject.Provider<Application> provider;

    public ProvideApplicationProviderFactory(final AppServicesModule module, final javax.inject.Provider<Application> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvideApplicationProviderFactory create(final AppServicesModule module, final javax.inject.Provider<Application> provider) {
        return new ProvideApplicationProviderFactory(module, provider);
    }

    public static CurrencyPreferencesProvider provideFromProvider(final
                                                                  AppServicesModule module, final javax.inject.Provider<Application> provider) {
        // Each call fetches the Application again and runs the module method again, so any reuse
        // of one provider instance must come from the module or from whatever wraps this factory.
        return provideInstance(module, provider.get());
    }

    public static CurrencyPreferencesProvider provideInstance(final
                                                              AppServicesModule module, final Application application) {
        // Null from the module becomes a NullPointerException.
        return Preconditions.checkNotNull(module.provideContextProvider(application), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CurrencyPreferencesProvider get() {
        return provideFromProvider(module, provider);
    }
}
