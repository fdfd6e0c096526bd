/*
 * Builds PermissionPolicy objects from a UserRepository that is fetched from an injected provider;
 * create wraps the provider, and get delegates to the static newInstance.
 */
package no.sylador.blobs;

import no.sylador.data.users.UserRepository;

public final class BlobRepositoryProvider
implements javax.inject.Provider {
    private final javax.inject.Provider<UserRepository> dataSourceProvider;

    public BlobRepositoryProvider(javax.inject.Provider<UserRepository> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static BlobRepositoryProvider create(javax.inject.Provider<UserRepository> dataSourceProvider) {
        return new BlobRepositoryProvider(dataSourceProvider);
    }

    /**
     * Calls get on the UserRepository provider every time, so each call produces a new
     * PermissionPolicy; nothing here caches it.
     */
    public static PermissionPolicy newInstance(javax.inject.Provider<UserRepository> dataSourceProvider) {
        return new PermissionPolicy(dataSourceProvider.get());
    }

    @Override
    public PermissionPolicy get() {
        return BlobRepositoryProvider.newInstance(this.dataSourceProvider);
    }
}
