package no.sylador.reactive;

import no.sylador.api.counter.CounterApi;

/**
 * Every get() calls get() on the held provider and wraps the result in a new UtilRepositoryImpl.
 * Nothing is cached here, so callers never share an instance through this factory.
 */
public final class ReactiveSourceFactory implements g.a.a_2 {
    private final g.a.a_2<CounterApi> provider;

    public ReactiveSourceFactory(final g.a.a_2<CounterApi> provider) {
        this.provider = provider;
    }

    public static ReactiveSourceFactory create(final g.a.a_2<CounterApi> provider) {
        return new ReactiveSourceFactory(provider);
    }

    public static UtilRepositoryImpl provideFromProvider(final g.a.a_2<CounterApi> provider) {
        return new UtilRepositoryImpl(provider.get());
    }

    @Override
    public UtilRepositoryImpl get() {
        return provideFromProvider(provider);
    }
}
