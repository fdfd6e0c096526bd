/*
 * Builds a RemoteTagApi from a Retrofit through
 * RemoteDataSourceModule.provideTagsRemoteDataSource.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import no.sylador.domain.data.remote.endpoint.tags.RemoteTagApi;
import retrofit2.Retrofit;

/**
 * Raw Provider implementation, so get() narrows its return to RemoteTagApi, while plain Provider
 * users see Object.
 */
public final class ProvideTagsEndpointFactory implements javax.inject.Provider {
    private final RemoteDataSourceModule module;
    private final javax.inject.Provider<Retrofit> provider;

    public ProvideTagsEndpointFactory(final RemoteDataSourceModule module, final javax.inject.Provider<Retrofit> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvideTagsEndpointFactory create(final RemoteDataSourceModule module, final javax.inject.Provider<Retrofit> provider) {
        return new ProvideTagsEndpointFactory(module, provider);
    }

    public static RemoteTagApi provideFromProvider(final
                                                   RemoteDataSourceModule module, final javax.inject.Provider<Retrofit> provider) {
        // Each call pulls the Retrofit from its provider and builds anew through the module; this
        // class keeps nothing between calls.
        return provideInstance(module, provider.get());
    }

    public static RemoteTagApi provideInstance(final
                                               RemoteDataSourceModule module, final Retrofit retrofit) {
        // Null from the module is reported as NullPointerException instead of being returned.
        return Preconditions.checkNotNull(module.provideTagsRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RemoteTagApi get() {
        return provideFromProvider(module, provider);
    }
}
