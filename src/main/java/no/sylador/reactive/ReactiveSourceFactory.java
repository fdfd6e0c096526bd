/*
 * Builds a new UtilRepositoryImpl around the CounterApi from the held provider on every get(),
 * without any module.
 */
package no.sylador.reactive;

import no.sylador.api.counter.CounterApi;

public final class ReactiveSourceFactory implements javax.inject.Provider {
    private final javax.inject.Provider<CounterApi> provider;

    public ReactiveSourceFactory(final javax.inject.Provider<CounterApi> provider) {
        this.provider = provider;
    }

    public static ReactiveSourceFactory create(final javax.inject.Provider<CounterApi> provider) {
        return new ReactiveSourceFactory(provider);
    }

    public static UtilRepositoryImpl provideFromProvider(final javax.inject.Provider<CounterApi> provider) {
        // A constructor never returns null, so unlike the module factories no Preconditions check
        // is needed.
        return new UtilRepositoryImpl(provider.get());
    }

    @Override
    public UtilRepositoryImpl get() {
        return provideFromProvider(provider);
    }
}
