/*
 * Supplies the ProjectsLocalStore binding from a ProjectCache obtained through eventBusProvider,
 * with CacheModule called on the way. get() goes through proxyProvideEventRegistration, which
 * resolves the cache, to provideEventRegistration.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.projects.impl.ProjectCache;
import no.sylador.projects.impl.ProjectsLocalStore;

public final class EventRegistrationFactory implements Provider<ProjectsLocalStore> {
  private final CacheModule module;

  /**
   * Yields the ProjectCache that provideEventRegistration returns as the store.
   */
  private final Provider<ProjectCache> eventBusProvider;

  public EventRegistrationFactory(CacheModule module, Provider<ProjectCache> eventBusProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ProjectsLocalStore get() {
    return proxyProvideEventRegistration(module, eventBusProvider);
  }

  public static EventRegistrationFactory create(CacheModule module, Provider<ProjectCache> eventBusProvider) {
    return new EventRegistrationFactory(module, eventBusProvider);
  }

  public static ProjectsLocalStore proxyProvideEventRegistration(CacheModule instance, Provider<ProjectCache> eventBusProvider) {
    return provideEventRegistration(instance, eventBusProvider.get());
  }

  public static ProjectsLocalStore provideEventRegistration(CacheModule instance, ProjectCache projectCache) {
    // The module binds the cache itself as the store, so the argument is what gets returned.
    instance.provideProjectsCache(projectCache);
    // Only a null projectCache trips this check, and by then the module call above has already
    // run.
    return Preconditions.checkNotNull(projectCache, "Cannot return null from a non-@Nullable @Provides method");
  }
}
