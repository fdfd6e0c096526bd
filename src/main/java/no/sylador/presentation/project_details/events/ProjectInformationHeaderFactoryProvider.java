package no.sylador.presentation.project_details.events;

import javax.inject.Provider;

/**
 * The provider itself is a single shared instance, but each get() builds a new
 * ProjectDetailsEvents.
 */
public final class ProjectInformationHeaderFactoryProvider implements Provider<ProjectDetailsEvents> {
  private static final ProjectInformationHeaderFactoryProvider INSTANCE = new ProjectInformationHeaderFactoryProvider();

  public static ProjectInformationHeaderFactoryProvider getInstance() {
    return INSTANCE;
  }

  public static ProjectDetailsEvents newFactory() {
    return new ProjectDetailsEvents();
}

  @Override
  public ProjectDetailsEvents get() {
    return newFactory();
  }
}
