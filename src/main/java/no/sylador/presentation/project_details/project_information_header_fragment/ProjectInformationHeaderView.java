/*
 * Display calls added on top of MvpView for the project header's address, description, project
 * number, name and an editable flag.
 */
package no.sylador.presentation.project_details.project_information_header_fragment;

import no.sylador.core.mvp.MvpView;

public interface ProjectInformationHeaderView extends MvpView {
	void showAddress(String address);
	void showDescription(String description);
	void showProjectNumber(String projectNumber);
	void showProjectName(String projectName);
	void showEditable(boolean editable);
}
