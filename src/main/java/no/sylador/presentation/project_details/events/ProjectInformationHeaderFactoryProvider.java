package no.sylador.presentation.project_details.events;

import javax.inject.Provider;

/**
 * The provider itself is a single shared instance, but each get() builds a new
 * ProjectDetailsEventBus.
 */
public final class ProjectInformationHeaderFactoryProvider implements Provider<ProjectDetailsEventBus> {
  private static final ProjectInformationHeaderFactoryProvider INSTANCE = new ProjectInformationHeaderFactoryProvider();

  public static ProjectInformationHeaderFactoryProvider getInstance() {
    return INSTANCE;
  }

  public static ProjectDetailsEventBus newFactory() {
    return new ProjectDetailsEventBus();
}

  @Override
  public ProjectDetailsEventBus get() {
    return newFactory();
  }
}
