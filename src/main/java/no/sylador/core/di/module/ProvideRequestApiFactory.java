/*
 * Builds a TimeTrackApi from a Retrofit via
 * RemoteDataSourceModule.provideTimeTrackingRemoteDataSource.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import no.sylador.api.timetrack.TimeTrackApi;
import retrofit2.Retrofit;

/**
 * TimeTrackApi from api.timetrack is a different type from the timetrack.data.TimeTracksApi that
 * AppComponent exposes.
 */
public final class ProvideRequestApiFactory implements javax.inject.Provider {
    private final RemoteDataSourceModule module;
    private final javax.inject.Provider<Retrofit> provider;

    public ProvideRequestApiFactory(final RemoteDataSourceModule module, final javax.inject.Provider<Retrofit> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvideRequestApiFactory create(final RemoteDataSourceModule module, final javax.inject.Provider<Retrofit> provider) {
        return new ProvideRequestApiFactory(module, provider);
    }

    public static TimeTrackApi provideFromProvider(final
                                                   RemoteDataSourceModule module, final javax.inject.Provider<Retrofit> provider) {
        // Each call fetches the Retrofit again and asks the module for a new result; nothing is
        // memoized here.
        return provideInstance(module, provider.get());
    }

    public static TimeTrackApi provideInstance(final
                                               RemoteDataSourceModule module, final Retrofit retrofit) {
        // Null from the module ends in NullPointerException.
        return Preconditions.checkNotNull(module.provideTimeTrackingRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Narrows the raw Provider's Object return to TimeTrackApi.
     */
    @Override
    public TimeTrackApi get() {
        return provideFromProvider(module, provider);
    }
}
