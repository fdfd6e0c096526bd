/*
 * Provider that builds an UnreadItemsRepositoryImpl around the NotificationApi client. Each get()
 * goes through newInstance, which resolves the client provider then and constructs a new
 * repository; create wraps a provider in a new factory.
 */
package no.sylador.unreaditems.repository;

import no.sylador.api.notification.NotificationApi;

public final class UnreadItemsApiFactory implements javax.inject.Provider<no.sylador.unreaditems.repository.UnreadItemsRepositoryImpl> {

    private final javax.inject.Provider<NotificationApi> api;

    public UnreadItemsApiFactory(javax.inject.Provider<NotificationApi> api) {
        this.api = api;
    }

    @Override
    public no.sylador.unreaditems.repository.UnreadItemsRepositoryImpl get() {
        return newInstance(api);
    }

    public static no.sylador.unreaditems.repository.UnreadItemsApiFactory create(javax.inject.Provider<NotificationApi> api) {
        return new no.sylador.unreaditems.repository.UnreadItemsApiFactory(api);
    }

    /**
     * The fully qualified names here all point into this same package.
     */
    public static no.sylador.unreaditems.repository.UnreadItemsRepositoryImpl newInstance(javax.inject.Provider<NotificationApi> api) {
        return new no.sylador.unreaditems.repository.UnreadItemsRepositoryImpl(api.get());
    }
}
