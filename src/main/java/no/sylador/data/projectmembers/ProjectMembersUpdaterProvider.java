/*
 * Supplies InMemoryProjectMembersCache objects through a raw javax.inject.Provider that needs no
 * dependencies. For that reason a single instance of the provider itself is kept in a static field
 * and returned by getInstance.
 */
package no.sylador.data.projectmembers;

import javax.inject.Provider;

public final class ProjectMembersUpdaterProvider implements Provider {
    private static final ProjectMembersUpdaterProvider instance = new ProjectMembersUpdaterProvider();

    public static ProjectMembersUpdaterProvider getInstance() {
        return instance;
    }

    /**
     * Constructs a new cache on every call, so two get() calls return two distinct objects.
     */
    public static InMemoryProjectMembersCache provideInstance() {
        return new InMemoryProjectMembersCache();
    }

    @Override
    public InMemoryProjectMembersCache get() {
        return ProjectMembersUpdaterProvider.provideInstance();
    }
}
