package no.sylador.blobs;

import no.sylador.data.users.UserRepository;

public final class BlobRepositoryProvider
implements g.a.a_2 {
    private final g.a.a_2<UserRepository> dataSourceProvider;

    public BlobRepositoryProvider(g.a.a_2<UserRepository> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static BlobRepositoryProvider create(g.a.a_2<UserRepository> dataSourceProvider) {
        return new BlobRepositoryProvider(dataSourceProvider);
    }

    /**
     * Despite the class name, this builds a PermissionPolicy from the UserRepository.
     */
    public static PermissionPolicy newInstance(g.a.a_2<UserRepository> dataSourceProvider) {
        return new PermissionPolicy(dataSourceProvider.get());
    }

    /**
     * Builds a new PermissionPolicy on every call, with no caching here.
     */
    @Override
    public PermissionPolicy get() {
        return BlobRepositoryProvider.newInstance(this.dataSourceProvider);
    }
}
