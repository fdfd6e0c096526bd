/*
 * Builds CatendaProjectRepositoryImpl objects on demand from three injected Providers. create()
 * only stores the Providers without resolving any of them, while get() and the static newInstance
 * pull one value from each Provider and pass those values to the repository's constructor.
 */
package no.sylador.domain.data.remote.resource.catenda;

import javax.inject.Provider;

import no.sylador.data.users.AppPreferences;
import no.sylador.api.catenda.CatendaApi;

public final class CatendaClientFactory implements Provider<CatendaProjectRepositoryImpl> {

    private final Provider<String> apiKey;

    private final Provider<AppPreferences> credentials;

    private final Provider<CatendaApi> localCache;

    public CatendaClientFactory(Provider<String> apiKey, Provider<AppPreferences> credentials,
                                Provider<CatendaApi> localCache) {
        this.apiKey = apiKey;
        this.credentials = credentials;
        this.localCache = localCache;
    }

    public static CatendaClientFactory create(Provider<String> apiKey, Provider<AppPreferences> credentials,
                                              Provider<CatendaApi> localCache) {
        return new CatendaClientFactory(apiKey, credentials, localCache);
    }

    /**
     * Resolves the Providers at call time in argument order (apiKey, credentials, localCache), so
     * each call builds a new repository from whatever the Providers return at that moment.
     */
    public static CatendaProjectRepositoryImpl newInstance(Provider<String> apiKey,
                                                           Provider<AppPreferences> credentials,
                                                           Provider<CatendaApi> localCache) {
        return new CatendaProjectRepositoryImpl(apiKey.get(), credentials.get(), localCache.get());
    }

    @Override
    public CatendaProjectRepositoryImpl get() {
        return newInstance(apiKey, credentials, localCache);
    }
}
