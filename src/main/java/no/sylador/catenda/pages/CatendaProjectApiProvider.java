/*
 * Supplies CatendaPagesRepositoryImpl instances. Each get() goes through newInstance, which
 * resolves the CatendaProjectService provider and builds a new repository, so this class never
 * caches one.
 */
package no.sylador.catenda.pages;

import javax.inject.Provider;

import no.sylador.domain.data.remote.resource.catenda.CatendaProjectService;

public final class CatendaProjectApiProvider implements Provider<CatendaPagesRepositoryImpl> {
    /**
     * Kept unresolved so that a service is obtained on each get() rather than when this factory is
     * built.
     */
    private final Provider<CatendaProjectService> resource;

    public CatendaProjectApiProvider(Provider<CatendaProjectService> resource) {
        this.resource = resource;
    }

    public static CatendaProjectApiProvider create(Provider<CatendaProjectService> resource) {
        return new CatendaProjectApiProvider(resource);
    }

    public static CatendaPagesRepositoryImpl newInstance(Provider<CatendaProjectService> resource) {
        return new CatendaPagesRepositoryImpl(resource.get());
    }

    @Override
    public CatendaPagesRepositoryImpl get() {
        return newInstance(resource);
    }
}
