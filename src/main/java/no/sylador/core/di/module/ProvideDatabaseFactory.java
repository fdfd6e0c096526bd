/*
 * Supplies a ProjectMembersUpdater that is the very InMemoryProjectMembersCache obtained from an
 * upstream provider.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import no.sylador.data.projectmembers.InMemoryProjectMembersCache;
import no.sylador.data.projectmembers.ProjectMembersUpdater;

public final class ProvideDatabaseFactory implements javax.inject.Provider {
    private final CacheModule module;
    private final javax.inject.Provider<InMemoryProjectMembersCache> provider;

    public ProvideDatabaseFactory(final CacheModule module, final javax.inject.Provider<InMemoryProjectMembersCache> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvideDatabaseFactory create(final CacheModule module, final javax.inject.Provider<InMemoryProjectMembersCache> provider) {
        return new ProvideDatabaseFactory(module, provider);
    }

    public static ProjectMembersUpdater provideFromProvider(final
                                                            CacheModule module, final javax.inject.Provider<InMemoryProjectMembersCache> provider) {
        // Gets the cache anew on each call; whether that is one shared instance depends on the
        // cache provider.
        return provideInstance(module, provider.get());
    }

    public static ProjectMembersUpdater provideInstance(final
                                                        CacheModule module, final InMemoryProjectMembersCache cache) {
        // Called for its effect only. Its return value is dropped, and the cache argument itself
        // is what this method returns.
        module.provideProjectMembersCache(cache);

        // Returning the cache as a ProjectMembersUpdater compiles only because
        // InMemoryProjectMembersCache is assignable to that type. A null cache throws
        // NullPointerException here.
        return Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProjectMembersUpdater get() {
        return provideFromProvider(module, provider);
    }
}
