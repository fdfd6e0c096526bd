/*
 * Supplies a SchedulerProvider that is the AppSchedulers instance from an upstream provider,
 * returned unchanged.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import no.sylador.util.providers.AppSchedulers;
import no.sylador.util.providers.SchedulerProvider;

public final class ProvideStorageProviderFactory implements javax.inject.Provider {
    private final AppServicesModule module;
    /**
     * Source of the AppSchedulers. AppSchedulers must be assignable to SchedulerProvider for
     * provideInstance to return it.
     */
    private final javax.inject.Provider<AppSchedulers> provider;

    public ProvideStorageProviderFactory(final AppServicesModule module, final javax.inject.Provider<AppSchedulers> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvideStorageProviderFactory create(final AppServicesModule module, final javax.inject.Provider<AppSchedulers> provider) {
        return new ProvideStorageProviderFactory(module, provider);
    }

    public static SchedulerProvider provideFromProvider(final
                                                        AppServicesModule module, final javax.inject.Provider<AppSchedulers> provider) {
        // Requests AppSchedulers again on every call; reuse depends on that provider.
        return provideInstance(module, provider.get());
    }

    public static SchedulerProvider provideInstance(final
                                                    AppServicesModule module, final AppSchedulers schedulers) {
        // Run for its effect only. Whatever it yields is not used, and the schedulers argument is
        // returned instead.
        module.provideSchedulerProvider(schedulers);

        // A null AppSchedulers throws NullPointerException.
        return Preconditions.checkNotNull(schedulers, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SchedulerProvider get() {
        return provideFromProvider(module, provider);
    }
}
