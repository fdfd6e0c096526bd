/*
 * Contract that ProjectsNearbyInjector implements to fill in a nearby-projects activity's
 * dependencies.
 */
package no.sylador.presentation.projects_nearby;

public interface ProjectsNearbyMembersInjector {
  void injectMembers(ProjectsNearbyActivity instance);
}
