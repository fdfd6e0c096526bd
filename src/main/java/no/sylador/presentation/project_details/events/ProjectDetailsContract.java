/*
 * Declares shared project-details state: a settable project, project id and header state; two
 * subjects for check-in and edit events; a handler for check-ins; a name and description update;
 * and streams for the project and the latest check-in changes.
 */
package no.sylador.presentation.project_details.events;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import no.sylador.domain.repository.projects.model.Project;
import no.sylador.presentation.project_check_in_out.check_in_edit_single.EditState;
import no.sylador.presentation.project_check_in_out.check_in_edit_single.ModifiedCheckInDetailsModel;
import no.sylador.presentation.project_check_in_out.toggle_check_in_widget.LastCheckInChanges;

public interface ProjectDetailsContract {
	/**
	 * PublishSubject passes on only items emitted after a subscriber joins, so a late subscriber
	 * misses earlier check-in or edit events.
	 */
	PublishSubject<ModifiedCheckInDetailsModel> getCheckInEvents();
	PublishSubject<EditState> getEditEvents();
	void setProject(Project project);
	Observable<Project> getProject();
	void setProjectId(String projectId);
	void setHeaderState(ProjectHeaderState headerState);
	ProjectHeaderState getHeaderState();
	void updateInfo(String name, String description);
	void handleCheckIn(ModifiedCheckInDetailsModel checkInData);
	Observable<LastCheckInChanges> getLastCheckInChanges();
}
