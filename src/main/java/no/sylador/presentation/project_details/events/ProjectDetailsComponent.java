/*
 * Declares accessors for the injectors and components of the project details pieces: header
 * fragment, single check-in editing, check-in toggle widget and member check-ins, plus the
 * ProjectActivityComponent that getFactoryProvider returns.
 */
package no.sylador.presentation.project_details.events;

import no.sylador.presentation.project_check_in_out.check_in_edit_single.CheckInEditActivityInjector;
import no.sylador.presentation.project_check_in_out.member_check_ins.MemberCheckInsComponent;
import no.sylador.presentation.project_check_in_out.toggle_check_in_widget.ToggleCheckInWidgetComponent;
import no.sylador.presentation.project_details.ProjectActivityComponent;
import no.sylador.presentation.project_details.project_information_header_fragment.ProjectInformationHeaderInjector;

public interface ProjectDetailsComponent {
	ProjectInformationHeaderInjector getHeaderFragmentComponent();
	CheckInEditActivityInjector getCheckInEditSingleComponent();
	ToggleCheckInWidgetComponent getToggleCheckInComponent();
	MemberCheckInsComponent getMemberCheckInsComponent();
	ProjectActivityComponent getFactoryProvider();
}
