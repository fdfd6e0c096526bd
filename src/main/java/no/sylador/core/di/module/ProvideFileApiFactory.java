/*
 * Builds a CommentsApi from a Retrofit through
 * RemoteDataSourceModule.provideResourceRemoteDataSource.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import no.sylador.comments.remote.CommentsApi;
import retrofit2.Retrofit;

/**
 * This CommentsApi lives in comments.remote and is a separate type from the
 * comments.repository.CommentApi that AppComponent exposes. get() narrows the raw Provider's
 * Object return to CommentsApi.
 */
public final class ProvideFileApiFactory implements javax.inject.Provider {
    private final RemoteDataSourceModule module;
    private final javax.inject.Provider<Retrofit> provider;

    public ProvideFileApiFactory(final RemoteDataSourceModule module, final javax.inject.Provider<Retrofit> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvideFileApiFactory create(final RemoteDataSourceModule module, final javax.inject.Provider<Retrofit> provider) {
        return new ProvideFileApiFactory(module, provider);
    }

    public static CommentsApi provideFromProvider(final
                                                  RemoteDataSourceModule module, final javax.inject.Provider<Retrofit> provider) {
        // Each call asks the Retrofit provider again and rebuilds through the module; no instance
        // is kept here.
        return provideInstance(module, provider.get());
    }

    public static CommentsApi provideInstance(final
                                              RemoteDataSourceModule module, final Retrofit retrofit) {
        // A null result becomes NullPointerException, so callers can rely on a non-null
        // CommentsApi.
        return Preconditions.checkNotNull(module.provideResourceRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CommentsApi get() {
        return provideFromProvider(module, provider);
    }
}
