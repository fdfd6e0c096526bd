/*
 * Contract for supplying a ProjectSettingsActivity with its dependencies before use.
 */
package no.sylador.presentation.project_settings;

public interface ProjectSettingsActivityInjector {
    void inject(ProjectSettingsActivity activity);
}
