/*
 * Supplies ChangeRequestRepositoryImpl instances. It resolves the change request API provider and
 * the currency preferences provider and passes them to the constructor in that order. Each get()
 * builds a fresh repository through newInstance.
 */
package no.sylador.changerequests;

import javax.inject.Provider;

import no.sylador.util.providers.CurrencyPreferencesProvider;

public final class ChangeRequestApiProvider implements Provider<ChangeRequestRepositoryImpl> {
    /**
     * Fully qualified because this package declares its own ChangeRequestApi interface; the type
     * used here is the one in no.sylador.api.changerequests.
     */
    private final Provider<no.sylador.api.changerequests.ChangeRequestApi> resource;
    private final Provider<CurrencyPreferencesProvider> providerHelper;

    public ChangeRequestApiProvider(Provider<no.sylador.api.changerequests.ChangeRequestApi> resource, Provider<CurrencyPreferencesProvider> providerHelper) {
        this.resource = resource;
        this.providerHelper = providerHelper;
    }

    public static ChangeRequestApiProvider create(Provider<no.sylador.api.changerequests.ChangeRequestApi> resource, Provider<CurrencyPreferencesProvider> providerHelper) {
        return new ChangeRequestApiProvider(resource, providerHelper);
    }

    public static ChangeRequestRepositoryImpl newInstance(Provider<no.sylador.api.changerequests.ChangeRequestApi> resource, Provider<CurrencyPreferencesProvider> providerHelper) {
        return new ChangeRequestRepositoryImpl(resource.get(), providerHelper.get());
    }

    @Override
    public ChangeRequestRepositoryImpl get() {
        return newInstance(resource, providerHelper);
    }
}
