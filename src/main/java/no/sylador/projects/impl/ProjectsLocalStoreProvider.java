/*
 * Adapts an injected Android Context provider into a raw javax.inject.Provider. Each get() goes
 * through the static provideInstance, which pulls one Context and builds a new ProjectPreferences
 * from it.
 */
package no.sylador.projects.impl;

import android.content.Context;

import javax.inject.Provider;

public final class ProjectsLocalStoreProvider implements Provider {
    private final Provider<Context> contextProvider;

    public ProjectsLocalStoreProvider(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ProjectsLocalStoreProvider create(final Provider<Context> contextProvider) {
        return new ProjectsLocalStoreProvider(contextProvider);
    }

    /**
     * Builds a separate ProjectPreferences on each call; the Context is fetched at that moment,
     * not when the provider is created.
     */
    public static ProjectPreferences provideInstance(final Provider<Context> contextProvider) {
        return new ProjectPreferences(contextProvider.get());
    }

    @Override
    public ProjectPreferences get() {
        return ProjectsLocalStoreProvider.provideInstance(this.contextProvider);
    }
}
