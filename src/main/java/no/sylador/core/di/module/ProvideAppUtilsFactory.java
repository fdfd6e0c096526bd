/*
 * Builds a FileMetadataReader by passing the App from an upstream provider to
 * AppServicesModule.provideContextHelper.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import no.sylador.App;
import no.sylador.util.file.FileMetadataReader;

/**
 * Raw Provider implementation, so get() can narrow its return to FileMetadataReader while plain
 * Provider users see Object.
 */
public final class ProvideAppUtilsFactory implements javax.inject.Provider {
    private final AppServicesModule module;
    private final javax.inject.Provider<App> provider;

    public ProvideAppUtilsFactory(final AppServicesModule module, final javax.inject.Provider<App> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvideAppUtilsFactory create(final AppServicesModule module, final javax.inject.Provider<App> provider) {
        return new ProvideAppUtilsFactory(module, provider);
    }

    public static FileMetadataReader provideFromProvider(final
                                                         AppServicesModule module, final javax.inject.Provider<App> provider) {
        // Fetches the App anew on each call, so the module builds a reader per get() unless the
        // module itself reuses one.
        return provideInstance(module, provider.get());
    }

    public static FileMetadataReader provideInstance(final
                                                     AppServicesModule module, final App app) {
        // A null reader from provideContextHelper is turned into a NullPointerException.
        return Preconditions.checkNotNull(module.provideContextHelper(app), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FileMetadataReader get() {
        return provideFromProvider(module, provider);
    }
}
