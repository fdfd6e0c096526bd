package no.sylador.blobs.repository;

import no.sylador.api.blobs.BlobApi;
import no.sylador.domain.data.local.db.dao.blobs.BlobDao;

public final class BlobRepositoryFactory
implements g.a.a_2 {
    private final g.a.a_2<String> keyProvider;
    private final g.a.a_2<BlobApi> apiProvider;
    private final g.a.a_2<BlobDao> daoProvider;

    public BlobRepositoryFactory(g.a.a_2<String> keyProvider, g.a.a_2<BlobApi> apiProvider, g.a.a_2<BlobDao> daoProvider) {
        this.keyProvider = keyProvider;
        this.apiProvider = apiProvider;
        this.daoProvider = daoProvider;
    }

    public static BlobRepositoryFactory create(g.a.a_2<String> keyProvider, g.a.a_2<BlobApi> apiProvider, g.a.a_2<BlobDao> daoProvider) {
        return new BlobRepositoryFactory(keyProvider, apiProvider, daoProvider);
    }

    /**
     * Calls get() on each source and passes the results in constructor order: key string, api,
     * then dao.
     */
    public static BlobRepositoryImpl newInstance(g.a.a_2<String> keyProvider, g.a.a_2<BlobApi> apiProvider, g.a.a_2<BlobDao> daoProvider) {
        return new BlobRepositoryImpl(keyProvider.get(), apiProvider.get(), daoProvider.get());
    }

    /**
     * Every call builds a new BlobRepositoryImpl from freshly fetched dependencies. Nothing here
     * caches the instance.
     */
    @Override
    public BlobRepositoryImpl get() {
        return BlobRepositoryFactory.newInstance(this.keyProvider, this.apiProvider, this.daoProvider);
    }
}
