/*
 * Adapts an injected ProjectPreferences provider into a raw javax.inject.Provider whose get()
 * builds a new ProjectCache around one ProjectPreferences fetched through the static
 * provideInstance.
 */
package no.sylador.projects.impl;

import javax.inject.Provider;

public final class ProjectsLocalStoreProviderImpl implements Provider {
    /**
     * Queried once per get(), so different ProjectCache objects share a ProjectPreferences only if
     * this provider returns the same object each time.
     */
    private final Provider<ProjectPreferences> localStoreProvider;

    public ProjectsLocalStoreProviderImpl(final Provider<ProjectPreferences> preferencesProvider) {
        this.localStoreProvider = preferencesProvider;
    }

    public static ProjectsLocalStoreProviderImpl create(final Provider<ProjectPreferences> preferencesProvider) {
        return new ProjectsLocalStoreProviderImpl(preferencesProvider);
    }

    public static ProjectCache provideInstance(final Provider<ProjectPreferences> preferencesProvider) {
        return new ProjectCache(preferencesProvider.get());
    }

    @Override
    public ProjectCache get() {
        return ProjectsLocalStoreProviderImpl.provideInstance(this.localStoreProvider);
    }
}
