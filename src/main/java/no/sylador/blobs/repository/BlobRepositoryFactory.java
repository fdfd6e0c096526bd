/*
 * Builds BlobRepositoryImpl from three injected providers: a String key, a BlobApi and a BlobDao.
 * create wraps the providers, get delegates to the static newInstance, and newInstance resolves
 * each provider and passes the results to the constructor in that order.
 */
package no.sylador.blobs.repository;

import no.sylador.api.blobs.BlobApi;
import no.sylador.domain.data.local.db.dao.blobs.BlobDao;

public final class BlobRepositoryFactory
implements javax.inject.Provider {
    private final javax.inject.Provider<String> keyProvider;
    private final javax.inject.Provider<BlobApi> apiProvider;
    private final javax.inject.Provider<BlobDao> daoProvider;

    public BlobRepositoryFactory(javax.inject.Provider<String> keyProvider, javax.inject.Provider<BlobApi> apiProvider, javax.inject.Provider<BlobDao> daoProvider) {
        this.keyProvider = keyProvider;
        this.apiProvider = apiProvider;
        this.daoProvider = daoProvider;
    }

    public static BlobRepositoryFactory create(javax.inject.Provider<String> keyProvider, javax.inject.Provider<BlobApi> apiProvider, javax.inject.Provider<BlobDao> daoProvider) {
        return new BlobRepositoryFactory(keyProvider, apiProvider, daoProvider);
    }

    /**
     * Calls get on all three providers and constructs a new BlobRepositoryImpl on each call; the
     * key String is the first constructor argument.
     */
    public static BlobRepositoryImpl newInstance(javax.inject.Provider<String> keyProvider, javax.inject.Provider<BlobApi> apiProvider, javax.inject.Provider<BlobDao> daoProvider) {
        return new BlobRepositoryImpl(keyProvider.get(), apiProvider.get(), daoProvider.get());
    }

    @Override
    public BlobRepositoryImpl get() {
        return BlobRepositoryFactory.newInstance(this.keyProvider, this.apiProvider, this.daoProvider);
    }
}
