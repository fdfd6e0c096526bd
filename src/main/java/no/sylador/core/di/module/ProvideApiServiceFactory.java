/*
 * Produces a SubmittalsApi from a Retrofit by calling
 * RemoteDataSourceModule.provideSubmittalRemoteDataSource each time one is requested.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import no.sylador.api.submittals.SubmittalsApi;
import retrofit2.Retrofit;

/**
 * Implements the raw Provider type, so get() may narrow its return to SubmittalsApi, but code
 * holding it as a plain Provider sees Object.
 */
public final class ProvideApiServiceFactory implements javax.inject.Provider {
    private final RemoteDataSourceModule module;
    private final javax.inject.Provider<Retrofit> provider;

    public ProvideApiServiceFactory(final RemoteDataSourceModule module, final javax.inject.Provider<Retrofit> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvideApiServiceFactory create(final RemoteDataSourceModule module, final javax.inject.Provider<Retrofit> provider) {
        return new ProvideApiServiceFactory(module, provider);
    }

    public static SubmittalsApi provideFromProvider(final
                                                    RemoteDataSourceModule module, final javax.inject.Provider<Retrofit> provider) {
        // Asks the Retrofit provider anew on each call; no result is cached here.
        return provideInstance(module, provider.get());
    }

    public static SubmittalsApi provideInstance(final
                                                RemoteDataSourceModule module, final Retrofit retrofitBuilder) {
        // A null from the module throws NullPointerException with this message instead of reaching
        // the caller.
        return Preconditions.checkNotNull(module.provideSubmittalRemoteDataSource(retrofitBuilder), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SubmittalsApi get() {
        return provideFromProvider(module, provider);
    }
}
