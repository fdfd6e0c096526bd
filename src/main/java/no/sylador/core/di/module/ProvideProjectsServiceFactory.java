/*
 * Supplies a ProjectsService that is exactly the ProjectsServiceImpl the upstream provider gives.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import no.sylador.domain.service.projects_service.ProjectsService;
import no.sylador.domain.service.projects_service.ProjectsServiceImpl;

/**
 * Holds the module only so bindProjectsService can be called; the object returned never comes from
 * that module.
 */
public final class ProvideProjectsServiceFactory implements javax.inject.Provider {
    private final ServiceBindingModule module;
    private final javax.inject.Provider<ProjectsServiceImpl> provider;

    public ProvideProjectsServiceFactory(final ServiceBindingModule module, final javax.inject.Provider<ProjectsServiceImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvideProjectsServiceFactory create(final ServiceBindingModule module, final javax.inject.Provider<ProjectsServiceImpl> provider) {
        return new ProvideProjectsServiceFactory(module, provider);
    }

    public static ProjectsService provideFromProvider(final
                                                      ServiceBindingModule module, final javax.inject.Provider<ProjectsServiceImpl> provider) {
        // Each call pulls a fresh value from the implementation provider; any reuse of an instance
        // is decided there.
        return provideInstance(module, provider.get());
    }

    public static ProjectsService provideInstance(final
                                                  ServiceBindingModule module, final ProjectsServiceImpl instance) {
        // Any return value of this call is discarded.
        module.bindProjectsService(instance);

        // Null from the implementation provider ends as NullPointerException rather than being
        // handed on.
        return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProjectsService get() {
        return provideFromProvider(module, provider);
    }
}
