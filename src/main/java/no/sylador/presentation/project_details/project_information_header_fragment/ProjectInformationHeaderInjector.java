/*
 * Declares the single call that injects a ProjectInformationHeaderFragment.
 */
package no.sylador.presentation.project_details.project_information_header_fragment;

public interface ProjectInformationHeaderInjector {
	void inject(ProjectInformationHeaderFragment fragment);
}
