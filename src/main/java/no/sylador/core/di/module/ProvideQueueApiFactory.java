/*
 * Builds the api.tasks.TasksApi from a Retrofit through
 * RemoteDataSourceModule.provideTasksRemoteDataSource.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import no.sylador.api.tasks.TasksApi;
import retrofit2.Retrofit;

/**
 * Its TasksApi is the api.tasks type, not the data.repository.tasks.TasksApi that AppComponent
 * returns. Assigning one to the other does not compile, so check imports when changing callers.
 */
public final class ProvideQueueApiFactory implements javax.inject.Provider {
    private final RemoteDataSourceModule module;
    private final javax.inject.Provider<Retrofit> provider;

    public ProvideQueueApiFactory(final RemoteDataSourceModule module, final javax.inject.Provider<Retrofit> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvideQueueApiFactory create(final RemoteDataSourceModule module, final javax.inject.Provider<Retrofit> provider) {
        return new ProvideQueueApiFactory(module, provider);
    }

    public static TasksApi provideFromProvider(final
                                               RemoteDataSourceModule module, final javax.inject.Provider<Retrofit> provider) {
        // Fetches the Retrofit anew and rebuilds the API object on each call.
        return provideInstance(module, provider.get());
    }

    public static TasksApi provideInstance(final
                                           RemoteDataSourceModule module, final Retrofit retrofit) {
        // A null from the module becomes NullPointerException.
        return Preconditions.checkNotNull(module.provideTasksRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Overrides the raw Provider's get() with a narrower TasksApi return type.
     */
    @Override
    public TasksApi get() {
        return provideFromProvider(module, provider);
    }
}
